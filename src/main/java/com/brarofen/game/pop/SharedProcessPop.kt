/*
 * Bottom share panel built through Builder: show() creates the pop with the stored delegate and
 * displays it; each platform row reports its SharePlatform ordinal to the delegate and dismisses,
 * while cancel only dismisses.
 */
package com.brarofen.game.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import com.brarofen.android.R
import com.brarofen.umen.share.SharePlatform
import razerdp.basepopup.BasePopupWindow

/**
 * 由调用方自己完成分享的分享面板：点一个平台只把它的序号（[SharePlatform.ordinal]：QQ 0、微信 1、
 * 微博 2、朋友圈 3）交给 setDelegateOnClickListener 的回调，然后关闭。
 */
class SharedProcessPop private constructor(context: Context, private val delegate: ((Int) -> Unit)?) :
    BasePopupWindow(context) {

    init {
        setPopupGravity(Gravity.BOTTOM)
        setBackground(R.color.base_80000000)
        bind(R.id.rl_weixin, SharePlatform.WE_CHAT)
        bind(R.id.rl_weixin_friends, SharePlatform.WE_CHAT_CIRCLE)
        bind(R.id.rl_qq, SharePlatform.QQ)
        bind(R.id.rl_weibo, SharePlatform.SINA)
        findViewById<View>(R.id.tv_cancel)?.setOnClickListener { dismiss() }
    }

    /**
     * A view missing from the layout is skipped by the safe call; with a null delegate a tap still
     * dismisses the pop.
     */
    private fun bind(id: Int, platform: SharePlatform) {
        findViewById<View>(id)?.setOnClickListener {
            delegate?.invoke(platform.ordinal)
            dismiss()
        }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.con_pop_shared_layout)

    class Builder(private val context: Context) {
        private var delegate: ((Int) -> Unit)? = null

        fun setDelegateOnClickListener(listener: (Int) -> Unit): Builder {
            delegate = listener
            return this
        }

        // Each call makes a new pop; a delegate set after show() does not reach that pop, since it
        // was captured at construction.
        fun show(): SharedProcessPop {
            val pop = SharedProcessPop(context, delegate)
            pop.showPopupWindow()
            return pop
        }
    }
}
