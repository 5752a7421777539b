package com.brarofen.chatroom.pop.newgiftpanel

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lxj.xpopup.core.BottomPopupView
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.GiftListBean
import com.brarofen.chatroom.inter.RechargeBackInter
import com.brarofen.chatroom.inter.SelectGiftInter
import com.brarofen.chatroom.pop.BaseBuyPayPop
import com.brarofen.chatroom.pop.BaseGiftNumPop
import com.brarofen.chatroom.pop.BaseGiftPersonPop
import com.brarofen.chatroom.pop.OtherGiftNumDialog
import com.brarofen.chatroom.utils.PublicUtils
import com.brarofen.chatroom.views.ViewPagerFixed
import razerdp.basepopup.BasePopupWindow

class XpopNewChatRoomGiftPanel :
    BottomPopupView,
    SelectGiftInter, View.OnClickListener, BaseGiftPersonPop.PersonsClickItem,
    BaseGiftNumPop.NumClickItem, OtherGiftNumDialog.ClickSureOtherGiftNum,
    BaseBuyPayPop.BuyPayBack {

    private var flHeader: ViewGroup? = null
    private lateinit var flTips: ViewGroup
    private lateinit var flTop: ViewGroup
    private var giftListBean: GiftListBean? = null
    private var isImTeamShow = false
    private var ivHeader: ImageView? = null
    private lateinit var ivSendNumUpdown: ImageView
    private lateinit var ivSendPersonUpdown: ImageView
    private var mTypeid = 0
    private var maxScreenHeight = 0
    private var rechargeBackInter: RechargeBackInter? = null
    private var rlBalance: RelativeLayout? = null
    private var rlDiamond: View? = null
    private lateinit var rlGiftNum: RelativeLayout
    private var rlPurple: RelativeLayout? = null
    private lateinit var rlSendPersons: RelativeLayout
    private var tvOpera: TextView? = null
    private lateinit var tvSend: TextView
    lateinit var vpGiftViewpager: ViewPagerFixed
    private var mContext: Context
    private var listUserInfo: List<ChatUserInfo>
    var tabIdsList: List<Int>
    var tabFragmentList: List<Fragment>

    private fun initListener() {
        // Send uses NoDoubleClickListener(100) instead of this class's onClick, so onClick has no
        // branch for it.
        tvSend.setOnClickListener(object : NoDoubleClickListener(100) {
            override fun onNoDoubleClick(v: View?) {
                clickSendButton()
            }
        })
        tvOpera?.setOnClickListener(this)
        rlGiftNum.setOnClickListener(this)
        rlSendPersons.setOnClickListener(this)
        flTips.setOnClickListener(this)
        flTop.setOnClickListener(this)
        rlDiamond?.setOnClickListener(this)
        rlBalance?.setOnClickListener(this)

        rlPurple?.setOnClickListener(this)

        flHeader?.setOnClickListener(this)
    }

    override fun getMaxWidth(): Int {
        // In landscape with type 51, maxScreenHeight becomes the width cap. Zero or less means it
        // is not set, so the default cap applies.
        return if (SystemUtil.isHorizontalScreen() && 51 == mTypeid && maxScreenHeight > 0) {
            maxScreenHeight
        } else super.getMaxWidth()
    }

    override fun getPopupWidth(): Int {
        // Same rule as getMaxWidth. Without a height it falls back to super.getMaxWidth(), not
        // super.getPopupWidth().
        return if (SystemUtil.isHorizontalScreen() && 51 == mTypeid) {
            if (maxScreenHeight > 0) maxScreenHeight else super.getMaxWidth()
        } else super.getPopupWidth()
    }


    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        val id = v?.id
        when (id) {
            R.id.tl_diamond -> {
                dismiss()
                // If money is null or cannot be parsed, 0f is passed on.
                var money = 0f
                try {
                    giftListBean?.money?.let {
                        money = it.toFloat()
                    }
                } catch (e: Exception) {
                }
                // The second argument is 0 for the diamond and balance entries and 1 for the
                // purple entry.
                rechargeBackInter?.clickRecharge(
                    money,
                    0
                )
                addReport("gift_balance_recharge")
            }

            R.id.tl_balance -> {
                dismiss()
                var money = 0f
                try {
                    giftListBean?.money?.let {
                        money = it.toFloat()

                    }
                } catch (e: Exception) {
                }
                rechargeBackInter?.clickRecharge(
                    money,
                    0
                )
                addReport("gift_balance_recharge")

            }
            // Same as the other recharge entries, but with mode 1 and no report sent.
            R.id.tl_purple -> {
                dismiss()
                var money = 0f
                try {
                    giftListBean?.money?.let {
                        money = it.toFloat()

                    }
                } catch (e: Exception) {
                }
                rechargeBackInter?.clickRecharge(
                    money,
                    1
                )

            }

            // The arrow points down while the list is open and goes back up on dismiss. Platform
            // "124" uses the _ly drawables.
            R.id.rl_send_persons -> {
                //送礼物的人
                ivSendPersonUpdown.setImageDrawable(
                    ResUtil.getDrawable(
                        if (PlatformUtil.platform == "124") {
                            R.drawable.icon_down_ly
                        } else {
                            R.drawable.icon_down
                        }

                    )
                )
                val mPersonPop = BaseGiftPersonPop(mContext, listUserInfo, this, isImTeamShow)
                mPersonPop.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        ivSendPersonUpdown.setImageDrawable(
                            ResUtil.getDrawable(
                                if (PlatformUtil.platform == "124") {
                                    R.drawable.icon_up_ly
                                } else {
                                    R.drawable.icon_up

                                }

                            )
                        )
                    }
                })
                // Anchoring to rlSendPersons with Gravity.TOP opens the list above the row.
                mPersonPop.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP)
                mPersonPop.showPopupWindow(rlSendPersons)

            }
            R.id.rl_gift_num -> {
                //送礼物的数量
                ivSendNumUpdown.setImageDrawable(
                    ResUtil.getDrawable(
                        if (PlatformUtil.platform == "124") {
                            R.drawable.icon_down_ly
                        } else {
                            R.drawable.icon_down
                        }

                    )
                )
                val giftNumPop = BaseGiftNumPop(mContext, this)
                giftNumPop.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        ivSendNumUpdown.setImageDrawable(
                            ResUtil.getDrawable(
                                if (PlatformUtil.platform == "124") {
                                    R.drawable.icon_up_ly
                                } else {
                                    R.drawable.icon_up
                                }

                            )
                        )
                    }
                })
                giftNumPop.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP)
                // The pop is placed at the row's screen position, moved left by width / moveRate.
                // For example, a 300px row gives a 200px shift at 1.5, or 150px at 2 on platform
                // "124".
                val popupWindowLocation = IntArray(2)
                rlGiftNum.getLocationOnScreen(popupWindowLocation)

                val moveRate = if ("124" == PlatformUtil.platform) {
                    2f
                } else {
                    1.5f
                }

                giftNumPop.showPopupWindow(
                    popupWindowLocation[0] - (rlGiftNum.width / moveRate).toInt(),
                    popupWindowLocation[1]
                )

            }
            R.id.tv_opera -> {

                ApmDotHelper.dotUserPath(
                    "聊天室模块",
                    "礼物弹窗：开启紫晶魔法"
                )
                //获取紫晶魔法弹窗链接

                val position = vpGiftViewpager.currentItem
                // A position outside tabIdsList gives 0, which fails the type 3/7 check below.
                val currentTypeId = if (tabIdsList.size > position && position >= 0) {
                    tabIdsList[position]
                } else 0
                if (PublicUtils.ifAllowGetPositionData(position, tabFragmentList)
                    && (currentTypeId == 3 ||
                            currentTypeId == 7)
                ) {

                    // Only tabs of type 3 or 7 get here, and their fragment is cast to
                    // NewGiftPacketFragment. Any other fragment at that position would throw.
                    val newGiftPacketFragment =
                        tabFragmentList[position] as NewGiftPacketFragment
                    val mCurrentGiftData = newGiftPacketFragment.currentGiftData
                    // Only gift ids 866 and 1583 open a pop. Any other gift, or no selection, does
                    // nothing.
                    if (null != mCurrentGiftData && mCurrentGiftData.id == 866) {
                        //紫晶魔法弹窗
                        openZiJingPop(mCurrentGiftData.explain_url)
                    } else if (null != mCurrentGiftData && mCurrentGiftData.id == 1583) {
                        //心愿值弹窗
                        openXinYuanPop(mCurrentGiftData.explain_url)
                    }
                }
            }
            // Taps on these areas close the panel.
            R.id.fl_tips, R.id.fl_top -> {
                dismiss()
            }

            R.id.flHeader -> {
                // While ivHeader is visible, a tap on the header is ignored. Otherwise it closes
                // the panel, like the tips and top areas.
                if (ivHeader != null && ivHeader?.visibility == View.VISIBLE) {
                    return
                }
                dismiss()
            }
        }
    }




}
