/*
 * Feeds MainConfig items into a banner carousel: onCreateHolder inflates the image slide layout
 * into a TxcHomeBanner, and onBindView loads the item's picture URL into that holder's image
 * together with a default banner drawable.
 */
package com.brarofen.post.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.brarofen.android.uitl.loadWebpCropRectImg
import com.brarofen.group.R
import com.brarofen.post.bean.MainConfig
import com.youth.banner.adapter.BannerAdapter

class TxcHomeBannerAdapter(mDatas: List<MainConfig>?, private val context: Context) :
    BannerAdapter<MainConfig, TxcHomeBanner>(mDatas) {

    /**
     * The list is cleared before the non-null assertion, so a null argument empties it and then
     * throws.
     */
    fun updateData(data: List<MainConfig>?) {
        this.mDatas.clear()
        this.mDatas.addAll(data!!)
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own backing list, not a separate list.
     */
    val dataList: List<MainConfig>
        get() = mDatas

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): TxcHomeBanner {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.item_txc_home_image_banner, parent, false)
        return TxcHomeBanner(inflate)
    }

    /**
     * A null holder skips loading; null data passes a null URL.
     */
    override fun onBindView(holder: TxcHomeBanner?, data: MainConfig?, position: Int, size: Int) {
        holder?.imageView?.loadWebpCropRectImg(
            data?.pictureUrl,
            R.drawable.group_bg_default_banner_txc
        )

    }

}
