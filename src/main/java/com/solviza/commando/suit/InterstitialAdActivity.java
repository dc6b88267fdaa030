package com.solviza.commando.suit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solviza.commando.suit.utils.AddUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Base of the screens that show an interstitial: it loads one at creation and a new one after
 * each close. showAdd shows it from the fifth app start on.
 */
public class InterstitialAdActivity extends AppCompatActivity {
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.id_interstitial_ads));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    protected void showAdd() {
        if (mInterstitialAd.isLoaded() && AddUtils.isAppCountForAdd(this)) {
            mInterstitialAd.show();
        }
    }

    private void requestNewInterstitial() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
