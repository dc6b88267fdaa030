package com.solviza.commando.suit.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solviza.commando.suit.ImageSelectActivity;
import com.solviza.commando.suit.R;
import com.solviza.commando.suit.StickerType;

import java.util.Arrays;
import java.util.List;

/**
 * A grid of one StickerType's stickers; a tap hands the sticker to ImageSelectActivity.setImage.
 */
public class GogglesFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_TYPE = "sticker_type";

    public static GogglesFragment newInstance(StickerType type) {
        GogglesFragment fragment = new GogglesFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView rView = new RecyclerView(getActivity());
        rView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.item_ofset_bg)));
        BgRecyclerViewAdapter adapter = new BgRecyclerViewAdapter(getActivity(),
                getStickers((StickerType) getArguments().getSerializable(ARG_TYPE)));
        adapter.setOnClickListener(this);
        rView.setAdapter(adapter);
        return rView;
    }

    private static List<Integer> getStickers(StickerType type) {
        switch (type) {
            case GOOGGLE:
                return Arrays.asList(R.drawable.goggles_1, R.drawable.goggles_2);
            case BEARD:
                return Arrays.asList(R.drawable.beard_1, R.drawable.beard_2);
            case MUSTACHE:
                return Arrays.asList(R.drawable.mustache_1, R.drawable.mustache_2);
            case CROWN:
                return Arrays.asList(R.drawable.crown_1, R.drawable.crown_2);
            case HAIER:
                return Arrays.asList(R.drawable.hair_1, R.drawable.hair_2);
            case CAP:
                return Arrays.asList(R.drawable.cape_1, R.drawable.cape_2);
            default:
                return Arrays.asList(R.drawable.uniforms_1, R.drawable.uniforms_2);
        }
    }

    @Override
    public void onClick(View v) {
        ((ImageSelectActivity) getActivity()).setImage((Integer) v.getTag());
    }
}
