package com.solviza.commando.suit;

import com.google.android.gms.ads.AdListener;
import com.solviza.commando.suit.prefs.PrefsSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdActivityTest {

    @Test
    public void showAddShowsTheLoadedInterstitialFromTheFifthAppStartOn() {
        PrefsSingleton.appPrefs = null;
        for (int start = 1; start <= 5; start++) {
            Robolectric.buildActivity(MainActivity.class).setup();
            BackgroundActivity activity = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
            final int[] shown = {0};
            activity.mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    shown[0]++;
                }
            });
            activity.showAdd();
            assertEquals("start " + start, start < 5 ? 0 : 1, shown[0]);
        }
    }
}
