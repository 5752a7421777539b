/*
 * Holds the page's gifts in one fixed MutableList and publishes the tab request's reply through
 * LiveData. updateGiftList replaces the contents in place, and getCurrentGiftData reads them by
 * position.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brarofen.chatroom.bean.GiftTabsBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 礼物面板一个普通礼物页的数据：页内礼物列表，以及按 tab 取礼物（Teacher/giftLists）的结果。
 */
class NewGiftListViewModel : ViewModel() {

    val giftList: MutableList<GiftTabsBean.DataBean> = mutableListOf()
    val giftTabsBeanLiveData = MutableLiveData<GiftTabsBean?>()

    /** 换成新列表，列表对象不变，建在它上面的适配器随之更新。 */
    fun updateGiftList(list: List<GiftTabsBean.DataBean>) {
        // The copy is taken first, so passing giftList itself does not empty it before its items
        // are added back.
        val copy = ArrayList(list)
        giftList.clear()
        giftList.addAll(copy)
    }

    /**
     * Sends 0 as the last argument. Only successful replies reach the LiveData; errors go to
     * CommonObserver and leave the value unchanged.
     */
    fun getGiftListData(tabId: Int, platform: Int, cid: Int, tid: Int, apiver: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getGiftTabs(tabId, platform, cid, tid, apiver, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<GiftTabsBean>() {
                override fun onNext(t: GiftTabsBean) {
                    super.onNext(t)
                    giftTabsBeanLiveData.value = t
                }
            })
    }

    /**
     * Out-of-range positions, including negative ones, give null instead of throwing.
     */
    fun getCurrentGiftData(position: Int): GiftTabsBean.DataBean? = giftList.getOrNull(position)
}
