package com.solviza.commando.suit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.solviza.commando.suit.prefs.PrefsSingleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeCropActivityTest {
    private FreeCropActivity activity;
    private View view;

    /** Opens a 100x100 photo, green on the left half and blue on the right, as MainActivity does. */
    @Before
    public void openPhoto() throws Exception {
        PrefsSingleton.appPrefs = null;
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Canvas canvas = new Canvas(photo);
        canvas.clipRect(0, 0, 50, 100);
        canvas.drawColor(Color.GREEN);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity = Robolectric.buildActivity(FreeCropActivity.class,
                new Intent().putExtra("image_path", file.getPath())).setup().get();
        view = activity.findViewById(R.id.freeCropView);
    }

    private void touch(int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** An outline around the view's left half, where the photo's left half shows. */
    private void outlineLeftHalf() {
        int w = view.getWidth(), h = view.getHeight();
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        touch(MotionEvent.ACTION_MOVE, w / 2f, 0);
        touch(MotionEvent.ACTION_MOVE, w / 2f, h);
        touch(MotionEvent.ACTION_UP, 0, h);
    }

    private int shownOnTheRight() {
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return shown.getPixel(view.getWidth() * 3 / 4, view.getHeight() / 2);
    }

    @Test
    public void doneSavesTheOutlinedPartAndOpensTheEditor() {
        outlineLeftHalf();
        activity.findViewById(R.id.llDone).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(next.getStringExtra("image_path"));
        assertEquals(Color.GREEN, saved.getPixel(20, 50));
        assertEquals(Color.TRANSPARENT, saved.getPixel(80, 50));
    }

    @Test
    public void aTapCutsNothingAndResetBringsThePhotoBack() {
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 10, 10);
        assertEquals(View.GONE, activity.findViewById(R.id.llDone).getVisibility());
        assertEquals(Color.BLUE, shownOnTheRight());

        outlineLeftHalf();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llDone).getVisibility());
        assertEquals(Color.TRANSPARENT, shownOnTheRight());
        activity.findViewById(R.id.llReset).performClick();
        assertEquals(Color.BLUE, shownOnTheRight());
        assertEquals(View.GONE, activity.findViewById(R.id.llDone).getVisibility());
    }

    @Test
    public void hintShowsOnTheFirstStartOnly() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlFreeCropHint).getVisibility());
        FreeCropActivity second = Robolectric.buildActivity(FreeCropActivity.class, activity.getIntent()).setup().get();
        assertEquals(View.GONE, second.findViewById(R.id.rlFreeCropHint).getVisibility());
    }
}
