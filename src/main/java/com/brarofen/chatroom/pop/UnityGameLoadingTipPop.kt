/*
 * Shows a centered two-button prompt that outside taps do not dismiss; the cancel and confirm taps
 * only call the lambdas the caller assigns. The views are looked up in init before the listeners
 * attach. The lambdas are read at click time, so they can be set after construction, and neither
 * button dismisses the popup itself.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.brarofen.android.R

import razerdp.basepopup.BasePopupWindow

class UnityGameLoadingTipPop(context: Context) : BasePopupWindow(context) {

    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView
    
    var onCancelListener: (() -> Unit)? = null
    var onConfirmListener: (() -> Unit)? = null
    
    override fun onCreateContentView(): View {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_unity_game_loading_tip)
    }

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(com.brarofen.android.R.color.base_50black)
        setOutSideDismiss(false)
        
        initView()
        initListener()
    }

    private fun initView() {
        tvCancel = findViewById(com.brarofen.chatroom.R.id.tvCancel)
        tvConfirm = findViewById(com.brarofen.chatroom.R.id.tvConfirm)
    }

    private fun initListener() {
        // A null listener makes the tap do nothing.
        tvCancel.setOnClickListener {
            onCancelListener?.invoke()
        }
        
        tvConfirm.setOnClickListener {
            onConfirmListener?.invoke()
        }
    }
}
