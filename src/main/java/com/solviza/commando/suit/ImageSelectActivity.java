/*
 * Tabbed picker for sticker categories. Each button replaces the fragment in R.id.content with a
 * GogglesFragment for its StickerType. The current category's button is disabled so it cannot be
 * picked twice. setImage returns a resource id under EXTRA_IMAG_ID with RESULT_OK and finishes.
 * The activity runs its own interstitial ad, reloading it after each close and showing it only
 * from the beard and crown buttons when one is loaded.
 */
package com.solviza.commando.suit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.solviza.commando.suit.fragments.GogglesFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ImageSelectActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * BackgroundActivity uses this same key for its result.
     */
    public static final String EXTRA_IMAG_ID = "extra_img_id";
    /**
     * Holds the button disabled for the category on screen. It starts as the uniforms button,
     * because that fragment is added first.
     */
    private Button lastDiabled;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_select);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Uniforms");
        findViewById(R.id.btnGoogle).setOnClickListener(this);
        findViewById(R.id.btnUnifroms).setOnClickListener(this);
        findViewById(R.id.btnBeard).setOnClickListener(this);
        findViewById(R.id.btnMustache).setOnClickListener(this);
        findViewById(R.id.btnCape).setOnClickListener(this);
        findViewById(R.id.btnCrown).setOnClickListener(this);
        findViewById(R.id.btnHair).setOnClickListener(this);
        addFragment(StickerType.UNIFORMS);
        lastDiabled = findViewById(R.id.btnUnifroms);
        lastDiabled.setEnabled(false);



        // SetUp Ad
         mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.id_interstitial_ads));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading after each close means the next showAdd can find a fresh ad ready.
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();
    }

    InterstitialAd mInterstitialAd;

    private void showAdd() {
        // If no ad has loaded yet, the call does nothing and does not wait.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onClick(View v) {

        // The previous button is re-enabled first, then the clicked one is disabled below. The
        // cast requires every view registered here to be a Button.
        lastDiabled.setEnabled(true);

        switch (v.getId()) {
            case R.id.btnUnifroms:
                addFragment(StickerType.UNIFORMS);
                break;
            case R.id.btnGoogle:
                addFragment(StickerType.GOOGGLE);
                break;
            case R.id.btnBeard:
                addFragment(StickerType.BEARD);
                showAdd();
                break;
            case R.id.btnMustache:
                addFragment(StickerType.MUSTACHE);
                break;
            case R.id.btnCrown:
                addFragment(StickerType.CROWN);
                showAdd();
                break;
            case R.id.btnHair:
                addFragment(StickerType.HAIER);
                break;
            case R.id.btnCape:
                addFragment(StickerType.CAP);
                break;
        }
        lastDiabled = (Button) v;

        lastDiabled.setEnabled(false);
    }

    public void addFragment(StickerType type) {
        // replace removes whatever fragment was in the container, so only one category shows at a
        // time.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, GogglesFragment.newInstance(type)).commit();
    }

    public void setImage(int imageId) {
        Intent i=new Intent();
        i.putExtra(EXTRA_IMAG_ID,imageId);
        setResult(RESULT_OK,i);
        // The result goes to the activity that started this one for a result.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow is routed to onBackPressed, so it acts like the back key and sets
                // no result here.
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
