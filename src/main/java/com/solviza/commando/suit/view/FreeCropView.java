package com.solviza.commando.suit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shows a photo scaled to fit and lets the user cut it free-hand: the outline drawn with one
 * finger is closed when the finger lifts, and only the pixels inside it are kept.
 */
public class FreeCropView extends View {

    public interface FreeCropListener {
        void onCrop();

        void onReset();
    }

    private Bitmap bitmap;
    private Bitmap cropped;
    /** The outline, in view coordinates. */
    private final Path path = new Path();
    private int points;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private FreeCropListener freeCropListener;

    public FreeCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.YELLOW);
    }

    public void initBitmap(String path) {
        bitmap = BitmapFactory.decodeFile(path);
        invalidate();
    }

    public void setFreeCropListener(FreeCropListener freeCropListener) {
        this.freeCropListener = freeCropListener;
    }

    /** Maps the photo's pixels onto the view, scaled to fit and centred. */
    private Matrix fitMatrix() {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(cropped != null ? cropped : bitmap, fitMatrix(), null);
        if (cropped == null) {
            canvas.drawPath(path, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || cropped != null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(event.getX(), event.getY());
                points = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                points++;
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                points++;
                if (points >= 3) {
                    path.close();
                    crop();
                } else {
                    path.reset();
                }
                break;
        }
        invalidate();
        return true;
    }

    private void crop() {
        Matrix toBitmap = new Matrix();
        fitMatrix().invert(toBitmap);
        Path outline = new Path();
        path.transform(toBitmap, outline);
        cropped = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cropped);
        canvas.clipPath(outline);
        canvas.drawBitmap(bitmap, 0, 0, null);
        freeCropListener.onCrop();
    }

    public void resetView() {
        path.reset();
        cropped = null;
        invalidate();
        freeCropListener.onReset();
    }

    /** Turns the photo a quarter turn clockwise. */
    public void rotateBitmap() {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        invalidate();
    }

    /** Writes the crop as a PNG in the app's files and returns its path, or null if it can't. */
    public String saveImage() {
        File file = new File(getContext().getFilesDir(), "crop_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("FreeCropView", "saving the crop failed", e);
            return null;
        }
    }
}
