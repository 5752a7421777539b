/*
 * Shows a centered popup whose text is the given record's desc; cancel only dismisses it, while
 * confirm copies six fields of the record into a UserInfo, turns that into JSON and hands it to
 * the IM service's loginQiYuKf before opening launchQiYuKfPage and dismissing. Both the IM calls
 * go through ARouterUtil, so they are skipped when no IM service resolves. The show and dismiss
 * animators mirror each other, scaling and fading the content over 360 ms.
 */
package com.brarofen.common.pop

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.brarofen.android.uitl.GsonUtil
import com.brarofen.common.R
import com.brarofen.common.bean.UserInfo
import com.brarofen.common.bean.UserInfoOfQiYu
import com.brarofen.common.router.ARouterUtil

import razerdp.basepopup.BasePopupWindow

class UserBannedPop(context: Context, userInfoOfQiYu: UserInfoOfQiYu?) : BasePopupWindow(context) {
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.com_pop_user_banned)
    }

    /**
     * Scale from 0.1 to full size and fade from transparent to opaque, all three running together
     * for 360 ms.
     */
    override fun onCreateShowAnimator(): Animator {
        val set = AnimatorSet()
        set.playTogether(
                ObjectAnimator.ofFloat(displayAnimateView, "scaleX", 0.1f, 1f).setDuration(360),
                ObjectAnimator.ofFloat(displayAnimateView, "scaleY", 0.1f, 1f).setDuration(360),
                ObjectAnimator.ofFloat(displayAnimateView, "alpha", 0.0f, 1.0f).setDuration(360)
        )

        return set
    }

    init {
        popupGravity = Gravity.CENTER

        val tvContent = findViewById<TextView>(R.id.tvContent)
        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
        // A null record sets null text, so the TextView shows nothing.
        tvContent.text = userInfoOfQiYu?.desc
        tvCancel.setOnClickListener {
            dismiss()
        }
        tvConfirm.setOnClickListener {
            // With a null record the confirm tap does nothing and the popup stays open.
            userInfoOfQiYu?.let {
                // Each !! throws NullPointerException on a null field, so the JSON is built only
                // when all six fields are present.
                val uid = it.uid!!
                val nickname = it.nickname!!
                val mobile = it.mobile!!
                val avatar = it.avatar!!
                val identity = it.identity!!
                val vipStr = it.vipStr!!
                val userInfoStr = GsonUtil.toJson(UserInfo(uid, nickname, mobile, avatar, identity, vipStr))
                // navigationImService is resolved separately for each call; if it returns null,
                // both calls are skipped but dismiss still runs.
                ARouterUtil.navigationImService()?.loginQiYuKf(userInfoStr)
                ARouterUtil.navigationImService()?.launchQiYuKfPage(context, "我的客服")
                dismiss()
            }

        }
    }

    /**
     * Reverse of the show animator: shrinks back to 0.1 scale and fades out over 360 ms.
     */
    override fun onCreateDismissAnimator(): Animator {
        val set = AnimatorSet()
        set.playTogether(
                ObjectAnimator.ofFloat(displayAnimateView, "scaleX", 1f, 0.1f).setDuration(360),
                ObjectAnimator.ofFloat(displayAnimateView, "scaleY", 1f, 0.1f).setDuration(360),
                ObjectAnimator.ofFloat(displayAnimateView, "alpha", 1f, 0f).setDuration(360)
        )
        return set
    }
}
