/*
 * Shows a bottom-anchored popup describing one match group from an optional CompReviewBean: cover
 * image, name with player count, and owner nickname. Views are looked up once in initView, which
 * the init block runs. Both tap handlers debounce on their own captured timestamps and dismiss the
 * popup first. A join tap then invokes the optional listener. An owner tap opens the user center
 * only for a positive user id.
 */
package com.brarofen.group.match.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.group.R
import com.brarofen.group.match.bean.CompReviewBean
import com.brarofen.group.utils.ARouterUtil

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class BaseJoinGroupPop(
        private val mContext: Context,
        private val mData: CompReviewBean?,
        private val mListener: (() -> Unit)?
) : BasePopupWindow(mContext) {
    private var btnJoin: View? = null
    private var ivAvatar: ImageView? = null
    private var tvGroupName: TextView? = null
    private var tvGroupOwner: TextView? = null
    private var tvDesc: TextView? = null

    init {
        // Bottom gravity matches the 200 ms slide-up show and slide-down dismiss animations below.
        popupGravity = Gravity.BOTTOM
        isAllowDismissWhenTouchOutside = true
        initView()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200L)).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200L)).toDismiss()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.group_pop_join_group)
    }

    private fun initView() {
        ivAvatar = findViewById(R.id.ivAvatar)
        tvGroupName = findViewById(R.id.tvGroupName)
        tvGroupOwner = findViewById(R.id.tvGroupOwner)
        tvDesc = findViewById(R.id.tvDesc)
        btnJoin = findViewById(R.id.btnJoin)

        mData?.let { data ->
            ivAvatar?.loadCropRectImg(data.matchImageUrl)
            // Full-width parentheses wrap the count; for example, matchName "Cup" with
            // totalPlayerCount 12 shows "Cup（12）".
            tvGroupName?.text = "${data.matchName}（${data.totalPlayerCount}）"

            // With no userInfo the owner text keeps its layout default; the !! assumes the layout
            // has tvGroupOwner.
            if (data.userInfo != null) {
                tvGroupOwner!!.text = "群主：${data.userInfo?.nickName}"
            }
        }

        // Ignore clicks arriving within 800 ms of the last accepted one
        var joinLastClickTime = 0L
        // joinLastClickTime is captured by the lambda, so it survives between clicks; taps at 1000
        // and 1500 ms accept only the first, since 500 < 800.
        btnJoin?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - joinLastClickTime >= 800L) {
                joinLastClickTime = currentTimeMillis
                dismiss()
                mListener?.invoke()
            }
        }

        // A separate timestamp lets owner taps debounce independently of join taps.
        var ownerLastClickTime = 0L
        tvGroupOwner?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ownerLastClickTime >= 800L) {
                ownerLastClickTime = currentTimeMillis
                dismiss()
                // A missing userInfo or user id becomes 0, which skips navigation; the popup is
                // still dismissed.
                val userId = mData?.userInfo?.userId ?: 0
                if (userId > 0) {
                    // If the service lookup yields null, nothing opens.
                    val userCenterService = ARouterUtil.navigationCommonUserCenterService()
                    userCenterService?.startUserCenterActivity(userId)
                }
            }
        }
    }
}
