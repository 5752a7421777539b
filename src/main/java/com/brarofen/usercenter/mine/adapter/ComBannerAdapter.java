/*
 * Feeds the banner widget one full-size, centre-cropped ImageView per page: the library hands each
 * DiamondRechargeBanner to onBindView, which loads its img through GlideTools into the holder that
 * onCreateHolder built.
 */
package com.brarofen.usercenter.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.usercenter.mine.entity.DiamondRechargeBanner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * The recharge screen's banners: one cropped picture a page, as ComMineBannerAdapter shows the
 * mine page's banners.
 */
public class ComBannerAdapter extends BannerAdapter<DiamondRechargeBanner, ComBannerHolder> {
    /**
     * Glide loads are tied to this context rather than to the parent view's context.
     */
    private final Context context;

    public ComBannerAdapter(List<DiamondRechargeBanner> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public ComBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Built in code, not inflated: the holder's imageView field is this same view, so
        // onBindView needs no findViewById lookup.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ComBannerHolder(imageView);
    }

    @Override
    public void onBindView(ComBannerHolder holder, DiamondRechargeBanner data, int position, int size) {
        GlideTools.loadImageCenterCrop(context, data.getImg(), holder.imageView, 0, -1);
    }
}
