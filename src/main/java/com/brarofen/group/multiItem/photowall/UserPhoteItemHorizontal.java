/*
 * Binds a photo-wall entry to one fixed layout, passing a false flag and an empty string as the
 * last two base-class arguments and leaving all field binding to BasePhotoMultiItem.convert.
 */
package com.brarofen.group.multiItem.photowall;

import android.content.Context;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.group.R;
import com.brarofen.group.bean.PhotoWallItem;

/**
 * function: 水平方向item
 */
public class UserPhoteItemHorizontal extends BasePhotoMultiItem implements ItemViewDelegate<PhotoWallItem> {


    /**
     * Takes no just-watched settings from the caller, unlike the vertical variant.
     */
    public UserPhoteItemHorizontal(Context mmContext, boolean isMine, int listType) {

        super(mmContext, isMine, listType, false, "");
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.group_fragment_user_photo_item2;
    }


    @Override
    public void convert(ViewHolder holder, PhotoWallItem bean, int position) {
        super.convert(holder, bean, position);

    }

    @Override
    public boolean isForViewType(PhotoWallItem item, int position) {
        // Returns true for every item and position, so this delegate never filters items by
        // itself.
        return true;
    }


}
