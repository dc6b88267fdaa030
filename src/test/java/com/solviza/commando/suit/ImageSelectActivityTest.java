package com.solviza.commando.suit;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectActivityTest {

    private static RecyclerView stickers(Activity activity) {
        shadowOf(activity.getMainLooper()).idle();
        return (RecyclerView) ((ViewGroup) activity.findViewById(R.id.content)).getChildAt(0);
    }

    @Test
    public void tabsShowTheirStickersAndATapReturnsOne() {
        ImageSelectActivity activity = Robolectric.buildActivity(ImageSelectActivity.class).setup().get();
        assertFalse(activity.findViewById(R.id.btnUnifroms).isEnabled());
        assertEquals(R.drawable.uniforms_1, stickers(activity).getChildAt(0).getTag());

        activity.findViewById(R.id.btnBeard).performClick();
        assertTrue(activity.findViewById(R.id.btnUnifroms).isEnabled());
        assertFalse(activity.findViewById(R.id.btnBeard).isEnabled());
        RecyclerView beards = stickers(activity);
        assertEquals(R.drawable.beard_2, beards.getChildAt(1).getTag());

        beards.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(R.drawable.beard_2, shadowOf(activity).getResultIntent().getIntExtra(ImageSelectActivity.EXTRA_IMAG_ID, 0));
    }
}
