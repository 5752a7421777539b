package com.brarofen.usercenter.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A banner page that is just an image.
 */
public class ComBannerHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ComBannerHolder(@NonNull ImageView view) {
        super(view);
        this.imageView = view;
    }
}
