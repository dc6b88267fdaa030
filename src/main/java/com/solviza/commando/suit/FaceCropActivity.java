/*
 * Lets the user move the photo held in Glob.bitmap under a chosen face outline, then cuts the
 * photo to that face shape. Tapping a thumbnail in the horizontal strip shows the outlined face in
 * ivFace and records the white mask at the same index. The done action snapshots rlContentView,
 * and CropTask masks the snapshot off the UI thread. It then stores the result back in Glob.bitmap
 * and finishes with RESULT_OK. facesList and facesListWhite must keep the same order and length,
 * because one click position indexes both.
 */
package com.solviza.commando.suit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solviza.commando.suit.current.MyTouch.MultiTouchListener;
import com.solviza.commando.suit.current.Subfile.Glob;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FaceCropActivity extends InterstitialAdActivity {
    RelativeLayout rlContentView;
    int mFaceResId;
    LinearLayout llFace;
    HorizontalScrollView hsFace;
    List<Integer> facesList = new ArrayList<>();
    List<Integer> facesListWhite = new ArrayList<>();

    ImageView ivFace;

    ImageView ivMoveImage;

    private Typeface getFont() {
        return Typeface.createFromAsset(getAssets(), "fonts/harvest_barn.ttf");
    }

    TextView tvHintTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_crop);
        tvHintTitle = findViewById(R.id.tvHintTitle);
        tvHintTitle.setTypeface(getFont());


        rlContentView = findViewById(R.id.rl_content_view);
        // This is the mask used if done is pressed before any thumbnail is tapped, so the default
        // crop is the rounded shape.
        mFaceResId = R.drawable.face_rounded_white;

        // Binding face ls in horizontal scroll view
        llFace = findViewById(R.id.llFace);
        hsFace = findViewById(R.id.hsFace);
        facesList = createFaceList();
        facesListWhite = createFaceListWhite();


        ivMoveImage = findViewById(R.id.iv_move_image);
        // Glob.bitmap is static shared state. The caller must fill it before starting this
        // activity, and onPostExecute overwrites it with the crop.
        ivMoveImage.setImageBitmap(Glob.bitmap);
        ivFace = findViewById(R.id.iv_face);
        ivMoveImage.setOnTouchListener(new MultiTouchListener());

        displayFaces();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        final RelativeLayout rlFaceHint = findViewById(R.id.rlFaceHint);
        rlFaceHint.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rlFaceHint.setVisibility(View.GONE);
                // The first touch hides the hint. Returning false leaves the event unconsumed.
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_erase, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_done:
                showAdd();
                // A new task is created on each done. Keeping it in the field lets onDestroy
                // cancel it.
                cropTask=new CropTask();
                cropTask.execute();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    public List<Integer> createFaceList() {
        List<Integer> faces = new ArrayList<>();
        faces.add(R.drawable.face_diamond);
        faces.add(R.drawable.face_heart);
        faces.add(R.drawable.face_oblong);
        faces.add(R.drawable.face_oval);
        faces.add(R.drawable.face_rounded);
        faces.add(R.drawable.face_square);

        return faces;
    }

    public List<Integer> createFaceListWhite() {
        List<Integer> faces = new ArrayList<>();
        faces.add(R.drawable.face_diamond_white);
        faces.add(R.drawable.face_heart_white);
        faces.add(R.drawable.face_oblong_white);
        faces.add(R.drawable.face_oval_white);
        faces.add(R.drawable.face_rounded_white);
        faces.add(R.drawable.face_square_white);

        return faces;
    }

    public void displayFaces() {
        llFace.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < facesList.size(); i++) {
            int id = facesList.get(i);

            View view = inflater.inflate(R.layout.item_hs_wrester, null);
            ImageView ivWrestler = view.findViewById(R.id.ivWrestler);
            // Thumbnails are loaded at 100 by 100 pixels, whatever the source drawable's size.
            Picasso.with(this).load(id).resize(100, 100).into(ivWrestler);
            // The tag is the list index. faceClick uses it to pick from both face lists.
            view.setTag(i);
            view.setOnClickListener(faceClick);
            llFace.addView(view);
        }

    }

    View.OnClickListener faceClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            int resId = facesList.get(position);

            // The white variant becomes the crop mask, while the outlined variant is what the user
            // sees.
            mFaceResId = facesListWhite.get(position);

            ivFace.setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));
        }
    };


    /**
     * Draws the whole content view, photo plus outline, into a bitmap of its current size. This
     * needs layout to have run, because a zero width or height makes createBitmap throw. On
     * OutOfMemoryError it retries at 2 bytes per pixel instead of 4. For 1080x1080 that is about
     * 2.3 MB instead of 4.7 MB.
     */
    private Bitmap generateBitmap() {
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(rlContentView.getWidth(), rlContentView.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            bitmap = Bitmap.createBitmap(rlContentView.getWidth(), rlContentView.getHeight(), Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(bitmap);
        rlContentView.draw(canvas);
        return bitmap;
    }


    /**
     * Scales both the photo and the mask to a square one screen width wide, then keeps the photo
     * only where the mask is opaque.
     */
    public Bitmap draw1(Bitmap original, int srcId) {
        int screenWidth = getScreenWidth();

        Bitmap bitmap = Bitmap.createScaledBitmap(original, screenWidth, screenWidth, true);

        Bitmap mask = BitmapFactory.decodeResource(getResources(), srcId);
        mask = Bitmap.createScaledBitmap(mask, screenWidth, screenWidth, true);

        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(result);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the destination (the photo drawn first) and multiplies its alpha by the
        // mask's alpha. Where the mask is transparent, the result is transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        tempCanvas.drawBitmap(bitmap, 0, 0, null);
        tempCanvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);

        return result;
    }


    /**
     * Scales the snapshot to the content view's size. It then draws the mask, scaled to ivFace's
     * size, centred on a transparent canvas of that same size, and applies DST_IN. Everything
     * outside the centred mask ends up transparent.
     */
    public Bitmap draw(Bitmap original, int srcId) {
        getScreenWidth();

        Bitmap bitmap = Bitmap.createScaledBitmap(original, rlContentView.getWidth(), rlContentView.getHeight(), true);

        Bitmap maskParent = Bitmap.createBitmap(rlContentView.getWidth(), rlContentView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas parentCanvas = new Canvas(maskParent);

        Bitmap mask = BitmapFactory.decodeResource(getResources(), srcId);
        mask = Bitmap.createScaledBitmap(mask, ivFace.getWidth(), ivFace.getHeight(), true);

        // This centres the mask. For example, a 1080x1200 canvas with a 600x700 mask gives centreX
        // 240 and centreY 250.
        int centreX = (parentCanvas.getWidth() - mask.getWidth()) / 2;
        int centreY = (parentCanvas.getHeight() - mask.getHeight()) / 2;

        parentCanvas.drawBitmap(mask, centreX, centreY, null);

        Bitmap result = Bitmap.createBitmap(maskParent.getWidth(), maskParent.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(result);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        tempCanvas.drawBitmap(bitmap, 0, 0, null);
        tempCanvas.drawBitmap(maskParent, 0, 0, paint);
        paint.setXfermode(null);

        return result;
    }

    /**
     * Width in pixels reported by the default display.
     */
    public int getScreenWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }


    /**
     * The snapshot is drawn on the UI thread; masking runs in doInBackground, behind a progress
     * dialog.
     */
    public class CropTask extends AsyncTask<Void, Void, Bitmap> {
        ProgressDialog progressDialog;
        /**
         * Carries the snapshot taken in onPreExecute over to doInBackground.
         */
        Bitmap screenShot;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            screenShot = generateBitmap();
            progressDialog=new ProgressDialog(FaceCropActivity.this);
            progressDialog.setMessage("Croping image...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            return draw(screenShot, mFaceResId);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            progressDialog.cancel();
            progressDialog.hide();
            // The empty Intent carries no data. The caller picks up the crop from Glob.bitmap
            // after RESULT_OK.
            Glob.bitmap=bitmap;
            setResult(RESULT_OK, new Intent());
            FaceCropActivity.this.finish();
        }
    }

    CropTask cropTask;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The task is cancelled only while it is running. After cancel, AsyncTask calls
        // onCancelled instead of onPostExecute, so a destroyed activity is not finished again and
        // Glob.bitmap is not overwritten.
        if (cropTask!=null && cropTask.getStatus() == AsyncTask.Status.RUNNING){
            cropTask.cancel(true);
        }

    }
}
