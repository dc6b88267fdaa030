package com.solviza.commando.suit.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * One image cell per drawable id. Each cell's tag is its Integer drawable id, which the click
 * listener reads back.
 */
public class BgRecyclerViewAdapter extends RecyclerView.Adapter<BgRecyclerViewAdapter.ViewHolder> {
    private final Context context;
    private final List<Integer> itemList;
    private View.OnClickListener onClickListener;

    public BgRecyclerViewAdapter(Context context, List<Integer> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Integer id = itemList.get(position);
        ImageView imageView = (ImageView) holder.itemView;
        imageView.setImageResource(id);
        imageView.setTag(id);
        imageView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
