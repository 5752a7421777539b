/*
 * Feeds MainConfig items to a youth Banner, binding each item's picture into a
 * TxcHomeBannerHolder. It changes the backing list mDatas through replace, set, remove and append
 * methods and notifies the banner after each change. onBindView loads the picture URL with
 * center-crop, using the default banner drawable as the fallback image.
 */
package com.brarofen.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.R;
import com.brarofen.post.bean.MainConfig;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class TxcHomeBannerAdapter extends BannerAdapter<MainConfig, TxcHomeBannerHolder> {

    private final Context context;

    public TxcHomeBannerAdapter(List<MainConfig> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    /**
     * data must be a different list from mDatas. Because the list is cleared first, passing the
     * same list would leave the banner empty.
     */
    public void updateData(List<MainConfig> data) {
        //清理原有数据
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void updateData(int position, MainConfig data) {
        // A position at or past the end is ignored, but a refresh is still sent.
        if (position < mDatas.size()) {
            mDatas.set(position, data);
        }
        notifyDataSetChanged();
    }


    public void removeData(int position) {
        if (position < mDatas.size()) {
            mDatas.remove(position);
            notifyDataSetChanged();
        }
    }

    public void addData(MainConfig data) {
        mDatas.add(data);
        // After the add, the new item is at size - 1. For example, with three items it is inserted
        // at index 3.
        notifyItemInserted(mDatas.size() - 1);
    }


    @Override
    public TxcHomeBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_home_banner, parent, false);
        return new TxcHomeBannerHolder(view, context);
    }

    @Override
    public void onBindView(TxcHomeBannerHolder holder, MainConfig dataBean, int position, int size) {
        // A null item skips loading, so the view keeps whatever image it showed before.
        if (dataBean != null) {
            GlideTools.loadImageCenterCrop(context, dataBean.getPictureUrl(), holder.ivFloatBanner, true, 0, R.drawable.group_bg_default_banner_txc);
        }

    }
}
