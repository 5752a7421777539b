package com.brarofen.chatroom.pop.newgiftpanel

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.lxj.xpopup.core.BottomPopupView
import com.brarofen.android.base.AppManager
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.chatroom.bean.BoxItemGiftBean
import com.brarofen.chatroom.bean.GiftTabsBean
import com.brarofen.chatroom.inter.SelectGiftInter
import com.brarofen.chatroom.pop.BaseBuyPayPop
import com.brarofen.chatroom.pop.BaseGiftNumPop
import com.brarofen.chatroom.pop.BaseGiftPersonPop
import com.brarofen.chatroom.pop.OtherGiftNumDialog
import com.brarofen.chatroom.views.ViewPagerFixed
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

@Suppress("LocalVariableName", "UNCHECKED_CAST")
class XpopNewChatRoomGiftPanel : BottomPopupView, SelectGiftInter,
    View.OnClickListener, BaseGiftPersonPop.PersonsClickItem,
    BaseGiftNumPop.NumClickItem,
    OtherGiftNumDialog.ClickSureOtherGiftNum,
    BaseBuyPayPop.BuyPayBack {
    private var mExtendData: String? = null
    constructor(context: Context) : super(context) {
        this.mContext = context
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun onEventMainThread(event: BaseEvenTagBean?) {
        if (event != null) {
            if (event.tag == 5100) {
                try {
                    // Only positive values are treated as a gift id to animate.
                    if (event.value > 0) {
                        var packetFragment: NewGiftPacketFragment? = null
                        val currentItem = vpGiftViewpager.currentItem
                        // The animation plays only while the amethyst or packet tab is the visible
                        // page; on other pages the event is ignored.
                        if (currentItem == amethystPosition) {
                            if (amethystPosition >= 0 && tabFragmentList.size > amethystPosition) {
                                packetFragment = tabFragmentList[amethystPosition] as NewGiftPacketFragment
                            }
                        } else {
                            if (currentItem == packetPosition) {
                                if (packetPosition >= 0 && tabFragmentList.size > packetPosition)
                                    packetFragment = tabFragmentList[packetPosition] as NewGiftPacketFragment
                            }
                        }
                        if (packetFragment != null) {
                            packetFragment.playAnimFromGiftId(event.value)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else if (event.tag == 5110) {
                dismiss();
            } else if ("updateGameState" == event.messageStr) {
                if (!TextUtils.isEmpty(mExtendData)) {
                    // A JSON parse error here is not caught and leaves this subscriber.
                    val obj = JSONObject(mExtendData!!)
                    obj.remove("number_bomb2_punish")
                    obj.put("number_bomb2_punish", 0)
                    mExtendData = obj.toString()
                }
            }
        }
    }

    private var mContext: Context? = null

    /*
    * check Activity 栈顶的引用是否是当前activity
    * */
    private val isContextAvaliable: Boolean
        get() {

            return if (mContext != null
                && mContext is Activity
                && (!(mContext as Activity).isFinishing)
                && AppManager.getAppManager().currentActivity != null
                && mContext.hashCode() == (AppManager.getAppManager().currentActivity?.hashCode() ?: 0)) {
                true
            } else {
                false
            }
        }

    protected var tabFragmentList: List<Fragment> =
        ArrayList<Fragment>()
    var packetPosition: Int = 0
    private var amethystPosition: Int = 0

    interface GiftTabOrGiftDataInter {
        fun onSuccess(data: GiftTabsBean)
        fun onError()
    }

    // Resolves, for each gift, the on-screen point its animation flies to
    fun getLocalPostion(
        listGift: List<List<BoxItemGiftBean>>?,
        defaultPointLocation: IntArray,
    ): List<List<BoxItemGiftBean>>? {
        // Null or empty input gives null, not an empty list.
        if (listGift == null || listGift.isEmpty()) {
            return null
        }
        try {
            val currentItem = vpGiftViewpager.currentItem
            var pickGiftFragment: NewGiftPacketFragment? = null
            if (currentItem >= 0 && (tabFragmentList.size > currentItem) && tabFragmentList[currentItem] is NewGiftPacketFragment) {
                pickGiftFragment = tabFragmentList[currentItem] as NewGiftPacketFragment
            }

            // When the visible page is not a NewGiftPacketFragment, every gift falls back to
            // defaultPointLocation.
            val isNull = pickGiftFragment == null
            for (index in listGift.indices) {
                // Only the first bean of each inner list gets a target; an empty inner list
                // throws, which is caught below and makes the whole call return null.
                val giftBean: BoxItemGiftBean = listGift[index][0]
                val giftId = giftBean.giftId
                // Cleared first so a bean animates to its own tab position only when the current
                // fragment reports one for its gift id.
                giftBean.needAnimLocation = false
                if (isNull) {
                    giftBean.toPointLocation = defaultPointLocation
                    continue
                }

                val position = pickGiftFragment!!.getLocalPositionFromId(giftId)
                if (position != null) {
                    giftBean.toPointLocation = position
                    giftBean.needAnimLocation = true
                } else {
                    giftBean.toPointLocation = defaultPointLocation
                }
            }
            // The beans are updated in place, and the same list is returned.
            return listGift
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getGiftPopRightPointLocation(): IntArray {
        val location = IntArray(2)
        // Fills [x, y] in screen pixels; viewToFlyPoint must be initialised before this is called.
        viewToFlyPoint.getLocationOnScreen(location)
        return location
    }


    private lateinit var viewToFlyPoint: View

    lateinit var vpGiftViewpager: ViewPagerFixed


}
