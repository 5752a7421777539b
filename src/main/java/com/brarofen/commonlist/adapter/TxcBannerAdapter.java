/*
 * A banner adapter that loads each banner's image, center-cropped through GlideTools, into the
 * holder's image view.
 */
package com.brarofen.commonlist.adapter;

import android.content.Context;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonservice.chartroom.bean.BaseBanner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * The hall lists' banner strip: each banner's picture, cropped to the strip.
 */
public class TxcBannerAdapter extends BannerImageAdapter<BaseBanner> {
    /**
     * The context used for every image load.
     */
    private final Context context;

    public TxcBannerAdapter(List<BaseBanner> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, BaseBanner data, int position, int size) {
        // A null banner leaves the holder as it was, which may still show an image from a recycled
        // page.
        if (data != null) {
            GlideTools.loadImageCenterCrop(context, data.getImg(), holder.imageView, 0, 0);
        }
    }
}
