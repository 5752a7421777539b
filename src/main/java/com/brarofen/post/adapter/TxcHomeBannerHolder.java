/*
 * Holds the banner item's ImageView, looked up once when the holder is created, so binding can
 * load into it directly.
 */
package com.brarofen.post.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.group.R;

public class TxcHomeBannerHolder extends RecyclerView.ViewHolder {
    public ImageView ivFloatBanner;

    public TxcHomeBannerHolder(@NonNull View itemView, Context context) {
        super(itemView);
        // The cast requires the view with id ivFloatBanner in the inflated layout to be an
        // ImageView.
        ivFloatBanner = (ImageView) itemView.findViewById(R.id.ivFloatBanner);
    }
}
