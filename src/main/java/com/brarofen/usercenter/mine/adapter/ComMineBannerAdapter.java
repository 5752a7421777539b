/*
 * Feeds the mine page's product-slot carousel: each MineBannerBean becomes a full-size,
 * center-cropped ImageView whose picture is loaded from getImg() through GlideTools, and
 * updateData swaps the whole list in place.
 */
package com.brarofen.usercenter.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.usercenter.mine.entity.IndexInfoBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 *  个人中心产品位轮播图adapter
 */
public class ComMineBannerAdapter extends BannerAdapter<IndexInfoBean.DataBean.MineBannerBean, ComBannerHolder> {

    /**
     * Context given at construction, used for every image load instead of the parent view's
     * context.
     */
    private final Context context;

    public ComMineBannerAdapter(List<IndexInfoBean.DataBean.MineBannerBean> data, Context context) {
        super(data);
        this.context = context;
    }
    //更新数据
    public void updateData(List<IndexInfoBean.DataBean.MineBannerBean> mDatas){
        // Replaces the contents of the inherited list rather than its reference, then redraws
        // every page at once.
        this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }
    @Override
    public ComBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Built in code with no layout file; MATCH_PARENT makes the image fill the banner page.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ComBannerHolder(imageView);
    }

    @Override
    public void onBindView(ComBannerHolder holder, IndexInfoBean.DataBean.MineBannerBean data, int position, int size) {
        GlideTools.loadImageCenterCrop(context,data.getImg(),holder.imageView,0,-1);
    }
}
