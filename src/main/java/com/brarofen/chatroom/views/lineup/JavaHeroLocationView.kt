/*
 * Shows one lineup slot for a HeroLocation. When the slot has a picture, it shows a hexagon hero
 * image with a 1dp border whose color follows the fee tier. When the picture is null or empty, or
 * the data itself is null, it shows an empty-slot image instead. The layout is inflated during
 * init, which assigns the lateinit views before setData can run.
 */
package com.brarofen.chatroom.views.lineup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.lineup.HeroLocation
import com.brarofen.chatroom.utils.ChatRoomUtils

class JavaHeroLocationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var ivHero: HexagonImageView
    private lateinit var ivLocationEmpty: ImageView
    private var locationData: HeroLocation? = null

    init {
        setContentView()
    }

    private fun setContentView() {
        LayoutInflater.from(context).inflate(getViewLayoutId(), this)
        initView()
    }

    private fun getViewLayoutId(): Int {
        return R.layout.room_layout_java_hero_location_view
    }

    fun initView() {
        ivHero = findViewById(R.id.ivHero)
        ivLocationEmpty = findViewById(R.id.ivLocationEmpty)
    }

    /**
     * Stores the data before drawing, so a null argument also clears the stored location.
     */
    fun setData(data: HeroLocation?) {
        this.locationData = data
        locationData?.let {
            if (!it.picture.isNullOrEmpty()) {
                ivHero.visibility = VISIBLE
                ivLocationEmpty.visibility = INVISIBLE

                // Fee 2 with at least two broker colors picks index 1; a fee of 0, a negative fee,
                // or one above the list size uses index 0.
                ivHero.setStrokeWidth(DimensionUtil.dp2px(1F))
                // Stroke color follows the fee tier, falling back to the first color
                ivHero.setStrokeColor(if (locationData!!.fee > 0 && locationData!!.fee <= ChatRoomUtils.getBrokeColors().size) ColorUtils.parseColor(ChatRoomUtils.getBrokeColors().get(locationData!!.fee - 1)) else ColorUtils.parseColor(ChatRoomUtils.getBrokeColors().get(0)))

                GlideTools.loadImageCenterCrop(context,
                    locationData!!.picture,
                    ivHero,
                    0,
                    com.brarofen.android.R.color.base_transparent)
            } else {
                // A null or empty picture hides the hexagon completely (GONE) rather than leaving
                // a blank outline.
                ivHero.visibility = GONE
                ivLocationEmpty.visibility = VISIBLE
            }
        }?:run {
            // Null data looks the same as a slot with no picture.
            ivHero.visibility = GONE
            ivLocationEmpty.visibility = VISIBLE
        }
    }
}
