/*
 * Shows a centered confirmation popup that scales in from 10% to full size over 200 ms. The init
 * block configures the popup and binds views and listeners, so the content view from
 * onCreateContentView must already exist for findViewById to work. Callers then fill the text
 * through one of the updateContent overloads. The close icon and the cancel button only dismiss,
 * while confirm dismisses and then calls ConfirmBack.clickConfirm, guarded against double taps.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.R
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.bitmap.GlideTools
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 描述：点歌游戏确认弹窗
 */
class RoomRoomSongGameConfirmPop(context: Context, private var confirmBack: ConfirmBack?) :
    BasePopupWindow(context) {

    init {
        setPopupGravity(Gravity.CENTER)
        //设置弹窗背景色
        setBackground(R.color.base_transparent)
        //设置外部点击关闭弹窗
        setOutSideDismiss(true)
        //设置返回键关闭弹窗
        setBackPressEnable(true)
        initView()
        initListener()
    }

    /**
     * These are assigned in init above; because lateinit properties have no initializer, declaring
     * them later does not reset those values.
     */
    private lateinit var tvContent: TextView
    private lateinit var tvCancel: View
    private lateinit var tvConfirm: View
    private lateinit var ivContent: ImageView
    private lateinit var tvContent2: TextView

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(200))
            .toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(com.brarofen.chatroom.R.layout.room_layout_song_game_confirm_pop)
    }

    private fun initView() {
        tvContent = findViewById(com.brarofen.chatroom.R.id.tvContent)
        tvCancel = findViewById(com.brarofen.chatroom.R.id.tvCancel)
        tvConfirm = findViewById(com.brarofen.chatroom.R.id.tvConfirm)
        ivContent = findViewById(com.brarofen.chatroom.R.id.ivContent)
        tvContent2 = findViewById(com.brarofen.chatroom.R.id.tvContent2)
    }

    private fun initListener() {
        findViewById<View>(com.brarofen.chatroom.R.id.ivClose).setOnClickListener {
            dismiss()
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
        tvConfirm.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Dismiss comes before the callback, so the callback runs while the popup is
                // already closing.
                dismiss()
                confirmBack?.clickConfirm()
            }
        })
    }

    fun updateContent(content: String) {
        // This overload sets text only, so ivContent and tvContent2 keep whatever visibility they
        // already have.
        tvContent.text = content
    }

    fun updateContent(content: String, content2: String, img: String) {
        tvContent.text = content
        tvContent2.text = content2
        // This overload reveals the second line and the image, and nothing here hides them again,
        // so a later single-argument call leaves them showing.
        tvContent2.visibility = View.VISIBLE
        ivContent.visibility = View.VISIBLE
        GlideTools.loadImageCenterCrop(
            context,
            img,
            ivContent,
            0,
            com.brarofen.aliplayer.R.color.transparent
        )
    }

    interface ConfirmBack {
        fun clickConfirm()
        /**
         * clickCancel has an empty default and this popup never calls it, so implementers only
         * need clickConfirm.
         */
        fun clickCancel() {}
    }
}
