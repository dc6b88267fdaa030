package com.solviza.commando.suit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.solviza.commando.suit.current.Subfile.Glob;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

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
        final Set<Thread> drawnOn = new HashSet<>();
        activity.rlContentView.addView(new View(activity) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawnOn.add(Thread.currentThread());
            }
        }, 10, 10);
        shadowOf(activity.getMainLooper()).idle();
        activity.llFace.getChildAt(1).performClick();
        shadowOf(activity).clickMenuItem(R.id.action_done);
        while (!activity.isFinishing()) {
            Thread.sleep(20);
            shadowOf(activity.getMainLooper()).idle();
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Collections.singleton(Thread.currentThread()), drawnOn);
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

    private void twoFingers(int action, float x, float y) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = at[0].y = 100;
        at[1].x = x;
        at[1].y = y;
        activity.ivMoveImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void twoFingersScaleAndTurnThePhoto() {
        activity.ivMoveImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        twoFingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 200, 100);
        twoFingers(MotionEvent.ACTION_MOVE, 100, 300);
        assertEquals(2f, activity.ivMoveImage.getScaleX(), 0.01f);
        assertEquals(90f, activity.ivMoveImage.getRotation(), 0.01f);
        assertEquals(0f, activity.ivMoveImage.getTranslationX(), 0.01f);
    }
}
