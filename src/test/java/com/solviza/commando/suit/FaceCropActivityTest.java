package com.solviza.commando.suit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import com.solviza.commando.suit.current.Subfile.Glob;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceCropActivityTest {
    private FaceCropActivity activity;

    @Before
    public void openPhoto() {
        Glob.bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Glob.bitmap.eraseColor(Color.BLUE);
        activity = Robolectric.buildActivity(FaceCropActivity.class).setup().get();
    }

    @Test
    public void doneCutsThePhotoToThePickedShape() throws InterruptedException {
        activity.llFace.getChildAt(1).performClick();
        shadowOf(activity).clickMenuItem(R.id.action_done);
        while (!activity.isFinishing()) {
            Thread.sleep(20);
            shadowOf(activity.getMainLooper()).idle();
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        int cx = activity.rlContentView.getWidth() / 2, cy = activity.rlContentView.getHeight() / 2;
        assertEquals(Color.BLUE, Glob.bitmap.getPixel(cx, cy));
        assertEquals(Color.TRANSPARENT, Glob.bitmap.getPixel(2, 2));
        // The heart's notch at the top of the frame, which the default round face would keep.
        assertEquals(Color.TRANSPARENT, Glob.bitmap.getPixel(cx, cy - activity.ivFace.getHeight() * 2 / 5));
    }

    @Test
    public void oneFingerDragsThePhoto() {
        activity.ivMoveImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        activity.ivMoveImage.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 130, 150, 0));
        activity.ivMoveImage.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 130, 150, 0));
        assertEquals(30f, activity.ivMoveImage.getTranslationX(), 0.01f);
        assertEquals(50f, activity.ivMoveImage.getTranslationY(), 0.01f);
    }
}
