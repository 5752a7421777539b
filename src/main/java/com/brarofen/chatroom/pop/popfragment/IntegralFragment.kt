/*
 * A plain fragment page rather than a dialog. initData wraps the inflated root in a
 * RoomPlainPanel, requests the list over RxJava and adds one numbered row per user. Tapping a row
 * looks the user up through RoomUtils and hands the result to the callback, which clearCallback
 * can drop.
 */
package com.brarofen.chatroom.pop.popfragment

import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.chatroom.abs.GetUsersInter
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.FlowerListBean
import com.brarofen.chatroom.pop.RadioUserListCallback
import com.brarofen.chatroom.pop.RoomPlainPanel
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The user list's points page: today's points ranking of room [cid] (getFlowerList without a
 * type), the host ([hostUid]) marked; a tapped row's user goes to the callback.
 */
class IntegralFragment @JvmOverloads constructor(
    private val hostUid: Int = 0,
    private val cid: Int = 0,
    private var callback: RadioUserListCallback? = null
) : BaseAppFragment() {

    /**
     * Reuses the shared plain pop layout so that RoomPlainPanel can find its views in rootView.
     */
    override fun getContentViewId(): Int = com.brarofen.android.R.layout.pop_room_plain

    override fun initData() {
        super.initData()
        val panel = RoomPlainPanel(rootView)
        panel.title("积分榜")
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getFlowerList(cid, 1, 50, "json")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<FlowerListBean>() {
                override fun onNext(t: FlowerListBean) {
                    super.onNext(t)
                    val list = t.data
                    if (list.isNullOrEmpty()) {
                        panel.content("虚位以待")
                        return
                    }
                    list.forEachIndexed { index, item ->
                        val host = if (item.uid == hostUid) "主持 " else ""
                        // For example, the host in second place with 120 points reads "2  主持 name
                        // 120".
                        panel.addItem("${index + 1}  $host${item.nickname ?: ""}  ${item.score}") { open(item.uid.toString()) }
                    }
                }
            })
    }

    private fun open(uid: String?) {
        if (uid.isNullOrEmpty()) return
        RoomUtils.getUsersInfo(uid, true, object : GetUsersInter() {
            override fun getUserInfoSuccess(userInfo: ChatUserInfo?) {
                super.getUserInfoSuccess(userInfo)
                // The callback is read only when the lookup answers, so a clearCallback before
                // then drops that result.
                if (userInfo != null) callback?.userListItemClick(userInfo)
            }
        })
    }

    /** Later user lookups are not handed on. */
    fun clearCallback() {
        callback = null
    }
}
