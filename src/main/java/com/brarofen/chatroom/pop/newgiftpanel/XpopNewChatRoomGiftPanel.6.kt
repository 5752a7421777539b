package com.brarofen.chatroom.pop.newgiftpanel

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.typebean.TypeId33Type66
import com.brarofen.chatroom.inter.JingPaiBossUidBack
import com.brarofen.chatroom.inter.SelectGiftInter
import com.brarofen.chatroom.pop.BaseBuyPayPop
import com.brarofen.chatroom.pop.BaseGiftNumPop
import com.brarofen.chatroom.pop.BaseGiftPersonPop
import com.brarofen.chatroom.pop.OtherGiftNumDialog
import com.brarofen.socket.chatroom.message.Type33Message
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Gift panel popup. Handles incoming type-33 auction ("jingpai") messages and refreshes
 * the auction top bar's views to match the current auction state.
 */
class XpopNewChatRoomGiftPanel @JvmOverloads constructor(
        context: Context
) : BottomPopupView(context), SelectGiftInter, View.OnClickListener, BaseGiftPersonPop.PersonsClickItem,
        BaseGiftNumPop.NumClickItem, OtherGiftNumDialog.ClickSureOtherGiftNum, BaseBuyPayPop.BuyPayBack {

    private var jingPaiBossUidBack: JingPaiBossUidBack? = null
    private var mCurrentUid = 0
    private var mTypeid = 0
    private lateinit var rlTopJingpai: LinearLayout
    private lateinit var tvTopjingpaiblackone:TextView
    private lateinit var tvTopjingpaiRedTwo:TextView
    private lateinit var ivTopjingpaiIconThree:ImageView
    private lateinit var tvTopjingpaiBlackFour:TextView
    private lateinit var tvTopjingpaiRedFive:TextView
    private lateinit var ivTopjingpaiIconSix:ImageView
    private lateinit var tvTopjingpaiBlackSeven:TextView
    private  var typeId33Type66: TypeId33Type66?=null
    private var selectUserMap: MutableMap<Int,ChatUserInfo> = HashMap()

    /**
     * Runs on the main thread because it updates views. Only type 66 messages that carry data
     * replace the cached auction state, and only while mTypeid is 28. Malformed JSON is dropped
     * without changing the bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun type33Message(event: Type33Message) {
        if (mTypeid == 28) {//竞拍礼物
            if (event.obj3 != null) {
                val jsonStr = event.obj3 as String
                try {
                    val jsonObject=JSONObject(jsonStr)
                    val type=jsonObject.getInt("type")
                    if(type==66){
                        val type33Type66=GsonUtil.fromJson(jsonStr, TypeId33Type66::class.java) ?: return
                        if(type33Type66.data!=null){
                            typeId33Type66=type33Type66
                            flushJingPaiUI()
                        }
                    }
                } catch (_: java.lang.Exception) {}
            }
        }
    }



    /**
     * Returns 0 when not in mode 28 or when no callback is set. The check on the next function
     * then hides the bar.
     */
    private val bossUid:Int get() {
        if (mTypeid == 28) {//竞拍礼物
            if (jingPaiBossUidBack!= null) {
                return jingPaiBossUidBack!!.bossUid
            }
        }
        return 0
    }

    private fun flushJingPaiUI(){
        if (mTypeid != 28) return
        if(typeId33Type66?.data!=null){
            // The bar shows only when the boss uid is among the selected recipients.
            if (typeId33Type66 == null || selectUserMap.isEmpty() || bossUid <= 0 || !selectUserMap.containsKey(bossUid)) {//未选中竞拍老板
                    rlTopJingpai.visibility= INVISIBLE
                }else  {
                    val userStatus: Int
                    var oldGift = 0

                    // userStatus is 2 when the auction state is non-zero and this user holds
                    // max_uid, 1 when state is 0, and 0 otherwise.
                    if (typeId33Type66!!.data.state != 0 && typeId33Type66!!.data.max_uid == mCurrentUid) {//最高用户为自己
                        userStatus=2
                    }else{
                       if(typeId33Type66!!.data.uids.size>0) {
                           // oldGift stays 0 when this user is not in uids. If the uid repeats,
                           // the last entry wins.
                           for (i in 0 until typeId33Type66!!.data.uids.size) {
                               if (typeId33Type66!!.data.uids[i].uid == mCurrentUid) {
                                   oldGift = typeId33Type66!!.data.uids[i].num
                               }
                           }
                       }
                        userStatus= if(typeId33Type66!!.data.state==0) 1 else 0
                    }

                // userStatus is only ever 0, 1 or 2, so this when covers every case.
                when(userStatus){
                    0, 1 ->{//自己不是最高出价者，或无人出价
                        tvTopjingpaiblackone.text=if(userStatus==1)"无人出价，"+(if(oldGift>0) "再送" else "送")else "已送"
                        var less_num:Int
                        if(userStatus==1){
                            // For example, less_num 10 with oldGift 3 shows 7 still to send.
                            less_num=typeId33Type66!!.data.less_num
                            less_num-=(if(oldGift>0) oldGift else 0)
                        }else less_num=oldGift
                        tvTopjingpaiRedTwo.text=""+(less_num)
                        tvTopjingpaiRedTwo.visibility= VISIBLE
                        ivTopjingpaiIconThree.visibility= VISIBLE
                        tvTopjingpaiBlackFour.text=if(userStatus==1)"竞拍"else "，再送"
                        tvTopjingpaiBlackFour.visibility= VISIBLE
                        // In status 0 this is one more than needed to match max_num. For example,
                        // max_num 20 with oldGift 5 shows 16. In status 1 the field is hidden.
                        tvTopjingpaiRedFive.text=""+(( typeId33Type66!!.data.max_num-oldGift+(if(userStatus==1) 0 else 1)))
                        tvTopjingpaiRedFive.visibility=if(userStatus==1) GONE else VISIBLE
                        ivTopjingpaiIconSix.visibility=if(userStatus==1) GONE else VISIBLE
                        tvTopjingpaiBlackSeven.text="竞拍"
                        tvTopjingpaiBlackSeven.visibility=if(userStatus==1) GONE else VISIBLE
                        rlTopJingpai.visibility= VISIBLE
                    }
                    2 ->{//最高用户为自己
                            tvTopjingpaiblackone.text = "已出最高价"
                            tvTopjingpaiblackone.visibility=VISIBLE
                            tvTopjingpaiRedTwo.visibility= GONE
                            ivTopjingpaiIconThree.visibility= GONE
                            tvTopjingpaiBlackFour.visibility= GONE
                            tvTopjingpaiRedFive.visibility= GONE
                            ivTopjingpaiIconSix.visibility= GONE
                            tvTopjingpaiBlackSeven.visibility= GONE
                            rlTopJingpai.visibility= VISIBLE

                    }
                }

                }
        }


    }



}
