package com.brarofen.usercenter.shop.adapter

import android.content.Context
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter

/**
 * The shop's multi-type list adapter: each row is drawn by the first delegate that claims it.
 */
class ShopMultiItemTypeExtendAdapter<T>(context: Context?, datas: List<T>) :
    MultiItemTypeAdapter<T>(context, datas)
