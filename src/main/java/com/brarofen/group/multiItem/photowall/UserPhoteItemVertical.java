/*
 * Binds a photo-wall entry to a vertical layout chosen by UI flavour, forwarding the just-watched
 * flag and post id to BasePhotoMultiItem, which does all field binding in convert.
 */
package com.brarofen.group.multiItem.photowall;

import android.content.Context;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.group.R;
import com.brarofen.group.bean.PhotoWallItem;

/**
 * function: 垂直方向的item
 */
public class UserPhoteItemVertical extends BasePhotoMultiItem implements ItemViewDelegate<PhotoWallItem> {

    public UserPhoteItemVertical(Context mmContext, boolean isMine, int listType, boolean showJustWatchedModel, String showJustWatchPostId) {

        super(mmContext, isMine, listType, showJustWatchedModel, showJustWatchPostId);
    }

    @Override
    public int getItemViewLayoutId() {
        // Picks the layout on every call, so the flavour check runs each time the adapter asks for
        // the layout id.
        if (PlatformUtil.isUseTxcUI()) {
            return com.brarofen.group.R.layout.group_fragment_user_photo_txc_item1;
        }

        return com.brarofen.group.R.layout.group_fragment_user_photo_item1;
    }


    @Override
    public void convert(ViewHolder holder, PhotoWallItem bean, int position) {
        super.convert(holder, bean, position);

    }

    @Override
    public boolean isForViewType(PhotoWallItem item, int position) {
        // Accepts every item and position, the same as the horizontal delegate.
        return true;
    }
}
