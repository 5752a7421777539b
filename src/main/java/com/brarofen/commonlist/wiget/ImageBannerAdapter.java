package com.brarofen.commonlist.wiget;

import android.content.Context;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonlist.entity.BannerBean;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * The home page's banner pictures. With the small form (two banners side by side) a picture is
 * cropped to the narrower banner; with the wide form (one banner) the whole picture is stretched
 * over it.
 */
public class ImageBannerAdapter extends BannerImageAdapter<BannerBean> {
    private final Context context;
    private boolean useSmallPic;

    public ImageBannerAdapter(List<BannerBean> datas, Context context, boolean useSmallPic) {
        super(datas);
        this.context = context;
        this.useSmallPic = useSmallPic;
    }

    /**
     * Switches between the small and the wide form and draws the pictures again.
     */
    public void flushUserSmallPic(boolean useSmallPic) {
        if (this.useSmallPic != useSmallPic) {
            this.useSmallPic = useSmallPic;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
        if (data == null) {
            return;
        }
        if (useSmallPic) {
            GlideTools.loadImageCenterCrop(context, data.getImg(), holder.imageView, 0, 0);
        } else {
            GlideTools.loadImageFitXy(context, data.getImg(), holder.imageView);
        }
    }
}
