/*
 * A card for one award in the multi-award grid; it inflates its own layout when constructed, and
 * setData fills in the icon and name.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.loadImage
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GlobalSocketAwardsBean
import com.brarofen.chatroom.utils.SvgnImageUtils

/**
 * A null context throws at context!! before anything is inflated.
 */
class BaseWolfRechargePackIteamView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context!!, attrs, defStyleAttr) {

    private var ivGift: SVGAImageView? = null
    private var tvGiftNum: TextView? = null

    init {
        initView(context)
    }

    fun initView(context: Context?) {
        // With this as the root, the layout is attached as the view's child, and the returned view
        // is the item itself, so the lookups search its subtree.
        val inflate = inflate(context, R.layout.layout_room_wolf_recharge_pack_item, this)
        tvGiftNum = inflate.findViewById(R.id.tv_item_gift_name_one)
        ivGift = inflate.findViewById(R.id.iv_gift_icon_one)
    }

    /**
     * A null bean or a null icon leaves the earlier content in place. An icon ending in "svga" or
     * "SVGA" uses the SVGA loader; any other icon uses a plain image load.
     */
    fun setData(wolfLotteryReward: GlobalSocketAwardsBean?) {
        wolfLotteryReward?.apply {
            icon?.apply {
                if (endsWith("svga") || endsWith("SVGA")) {
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), ivGift, icon)
                } else {
                    ivGift?.loadImage(icon)
                }
            }
            tvGiftNum?.text = desc
        }
    }
}
