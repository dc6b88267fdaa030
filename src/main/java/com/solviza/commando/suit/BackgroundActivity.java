/*
 * Shows thirteen background drawables in a three-column grid under a banner ad, and returns the
 * tapped one to the caller as an activity result. onCreate builds the list with getAllItemList and
 * hands it to BgRecyclerViewAdapter, with this activity as the click listener. onClick reads the
 * tapped view's Integer tag, puts it under ImageSelectActivity.EXTRA_IMAG_ID with RESULT_OK, and
 * finishes.
 */
package com.solviza.commando.suit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.solviza.commando.suit.fragments.BgRecyclerViewAdapter;
import com.solviza.commando.suit.fragments.SpacesItemDecoration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class BackgroundActivity extends InterstitialAdActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background);


        // Back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Ads
        final AdView mAdView = findViewById(R.id.adView);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The container becomes visible only once an ad has loaded. If loading fails, it
                // keeps the visibility declared in the layout.
                findViewById(R.id.rlAddContainer).setVisibility(View.VISIBLE);
            }
        });
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        List<Integer> rowListItem = getAllItemList();
        // Three spans across, so the thirteen items fill four full rows (12) and put one item
        // alone on a fifth row.
        GridLayoutManager lLayout = new GridLayoutManager(this, 3);
        RecyclerView rView = findViewById(R.id.rvBackground);
        rView.setLayoutManager(lLayout);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.item_ofset_bg);
        rView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        BgRecyclerViewAdapter rcAdapter = new BgRecyclerViewAdapter(BackgroundActivity.this, rowListItem);
        // Clicks come back to onClick, which depends on each item view carrying an Integer tag.
        rcAdapter.setOnClickListener(this);
        rView.setAdapter(rcAdapter);

    }

    /**
     * List order is grid order: position 0 is bg_1 and position 12 is bg_13.
     */
    private List<Integer> getAllItemList() {
        List<Integer> rowListItem = new ArrayList<Integer>();
        rowListItem.add(R.drawable.bg_1);
        rowListItem.add(R.drawable.bg_2);
        rowListItem.add(R.drawable.bg_3);
        rowListItem.add(R.drawable.bg_4);
        rowListItem.add(R.drawable.bg_5);
        rowListItem.add(R.drawable.bg_6);
        rowListItem.add(R.drawable.bg_7);
        rowListItem.add(R.drawable.bg_8);
        rowListItem.add(R.drawable.bg_9);
        rowListItem.add(R.drawable.bg_10);
        rowListItem.add(R.drawable.bg_11);
        rowListItem.add(R.drawable.bg_12);
        rowListItem.add(R.drawable.bg_13);

        return rowListItem;
    }

    @Override
    public void onClick(View v) {
        // A view with no tag fails when unboxing, and a non-Integer tag fails the cast. Either way
        // the click throws.
        int imageId = (Integer) v.getTag();
        Intent i = new Intent();
        i.putExtra(ImageSelectActivity.EXTRA_IMAG_ID, imageId);
        // The result is set before finish() so the starting activity receives RESULT_OK with the
        // id.
        setResult(RESULT_OK, i);
        showAdd();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // The up arrow is routed to onBackPressed, so it acts like the back key and sets no result
        // here.
        return super.onOptionsItemSelected(item);
    }
}
