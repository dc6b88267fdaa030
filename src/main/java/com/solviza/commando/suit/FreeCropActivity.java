/*
 * Hosts FreeCropView for the image named by the "image_path" extra. The user can rotate, trace a
 * crop, reset, and finally save, which opens MainActivity with the saved file's path. The
 * FreeCropListener swaps the bottom actions: after onCrop, reset and done show and rotate hides,
 * and onReset reverses this. The crop hint appears on its own only on the first launch, tracked by
 * the "crop_hint" preference, and the help menu toggles it later.
 */
package com.solviza.commando.suit;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solviza.commando.suit.prefs.AppPrefrences;
import com.solviza.commando.suit.prefs.PrefsSingleton;
import com.solviza.commando.suit.view.FreeCropView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FreeCropActivity extends InterstitialAdActivity implements View.OnClickListener {
    FreeCropView     freeCropView;
    RelativeLayout rlFreeCropHint;
    LinearLayout llReset,llRotate,llDone;

    FreeCropView.FreeCropListener freeCropListener=new FreeCropView.FreeCropListener() {
        @Override
        public void onCrop() {
            llReset.setVisibility(View.VISIBLE);
            llRotate.setVisibility(View.GONE);
            llDone.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReset() {
            llReset.setVisibility(View.GONE);
            llRotate.setVisibility(View.VISIBLE);
            llDone.setVisibility(View.GONE);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_crop);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The same key is used for the path handed on to MainActivity when done is pressed.
        String path = getIntent().getStringExtra("image_path");
        freeCropView = findViewById(R.id.freeCropView);
        rlFreeCropHint = findViewById(R.id.rlFreeCropHint);

        llReset = findViewById(R.id.llReset);
        llRotate= findViewById(R.id.llRotate);
        llDone= findViewById(R.id.llDone);


        freeCropView.initBitmap(path);
        freeCropView.setFreeCropListener(freeCropListener);



        rlFreeCropHint.setOnClickListener(this);
        llReset.setOnClickListener(this);
        llRotate.setOnClickListener(this);
        llDone.setOnClickListener(this);

        AppPrefrences prefrences = PrefsSingleton.getInstances(this);

        // The default is true, so the hint shows on the first launch. The flag is saved as false
        // at once, so later launches skip the hint even if it was never dismissed.
        boolean hint = prefrences.getBoolean("crop_hint", true);
        if (hint) {
            rlFreeCropHint.setVisibility(View.VISIBLE);
            prefrences.saveBoolean("crop_hint", false);
        }

        // LoadAd
        final AdView mAdView = findViewById(R.id.adView);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The banner stays hidden until an ad actually loads.
                mAdView.setVisibility(View.VISIBLE);
            }
        });
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_help:
                // Each press of the help item flips the hint between shown and gone.
                rlFreeCropHint.setVisibility(rlFreeCropHint.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                showAdd();
                break;


            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.llReset:
                freeCropView.resetView();
                break;
            case R.id.llRotate:
                freeCropView.rotateBitmap();
                break;
            case R.id.llDone:
                // saveImage's returned path is passed straight to MainActivity. Finishing
                // afterwards means back from MainActivity does not return to this screen.
                String path= freeCropView.saveImage();
                Intent intent=new Intent(this,MainActivity.class);
                intent.putExtra("image_path",path);
                startActivity(intent);
                showAdd();
                finish();
                break;
            case R.id.rlFreeCropHint:
                // Tapping the hint overlay dismisses it.
                rlFreeCropHint.setVisibility(View.GONE);
                break;

        }

    }
}
