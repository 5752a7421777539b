/*
 * Shows one hero's picture and marks whether it is chosen. setData stores the item's index and
 * loads its image, and setChooseIndex switches between the normal and chosen frames by comparing
 * against that index. Because index starts at 0, an item not yet given data counts as chosen when
 * index 0 is picked.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.KingGamePlayerHeroInfo

class KingGamePlayerItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var bgGamePlayerFrame: ImageView
    private lateinit var bgGamePlayerAvatar: ImageView
    private lateinit var bgGamePlayerFrameChoose: ImageView
    private var index = 0

    init {
        setContentView()
    }

    private fun setContentView() {
        // Inflating with this view as root attaches the layout's children directly to it before
        // initView looks them up.
        LayoutInflater.from(context).inflate(getGameLayoutId(), this)
        initView()
    }

    fun getGameLayoutId(): Int {
        return R.layout.room_layout_room_game_player_item
    }

    fun initView() {
        bgGamePlayerAvatar = findViewById(R.id.bgGamePlayerAvatar)
        bgGamePlayerFrame = findViewById(R.id.bgGamePlayerFrame)
        bgGamePlayerFrameChoose = findViewById(R.id.bgGamePlayerFrameChoose)
    }

    fun setData(heroItem: KingGamePlayerHeroInfo?, index: Int) {
        this.index = index
        val s = heroItem?.pic
        GlideTools.loadImageCenterCrop(
            context,
            s,
            bgGamePlayerAvatar,
            true,
            0,
            R.color.room_transparent
        )
    }

    fun setChooseIndex(chooseIndex: Int) {
        if (this.index == chooseIndex) {
            // INVISIBLE rather than GONE keeps the space of both frames, so changing the selection
            // does not shift the layout.
            bgGamePlayerFrame.visibility = View.INVISIBLE
            bgGamePlayerFrameChoose.visibility = View.VISIBLE
        } else {
            bgGamePlayerFrame.visibility = View.VISIBLE
            bgGamePlayerFrameChoose.visibility = View.INVISIBLE
        }
    }

    fun getViewIndex(): Int {
        return index
    }

}
