/*
 * Keeps the backpack gifts in one private list, which is handed out by reference. The request
 * result is posted to LiveData, or null on error. getCurrentPacketDataList cuts fixed-size pages
 * from that same list.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brarofen.chatroom.bean.PacketGiftBean
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.nim.service.BrarofenImService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 礼物面板背包页的数据：背包礼物（Teacher/haveGift，mode 取背包 tab 的 id），以及按页切出当前页。
 */
class NewGiftPacketViewModel : ViewModel() {

    private val giftPacketList: MutableList<PacketGiftBean.DataBean> = mutableListOf()
    val giftPacketsLiveData = MutableLiveData<PacketGiftBean?>()

    /**
     * Returns the list itself, so callers see later updates and can change the ViewModel's
     * contents.
     */
    fun getGiftPacketList(): MutableList<PacketGiftBean.DataBean> = giftPacketList

    /**
     * Copying first lets a caller pass the list from getGiftPacketList without it being cleared
     * before it is re-added.
     */
    fun updateGiftList(list: List<PacketGiftBean.DataBean>) {
        val copy = ArrayList(list)
        giftPacketList.clear()
        giftPacketList.addAll(copy)
    }

    fun getGiftPacketsData(platform: Int, tid: Int, cid: Int, tabId: Int) {
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
            .getBoxPackage("json", tabId, platform, tid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<PacketGiftBean>() {
                override fun onNext(t: PacketGiftBean) {
                    super.onNext(t)
                    giftPacketsLiveData.value = t
                }

                // Posting null lets observers tell a failed load apart from a reply.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    giftPacketsLiveData.value = null
                }
            })
    }

    /** 第 pageIndex 页（从 0 起，每页 pageSize 个）的礼物；不满一页时用 null 补齐。 */
    fun getCurrentPacketDataList(pageTotalSize: Int, pageIndex: Int, pageSize: Int): List<PacketGiftBean.DataBean?> {
        // Always returns exactly pageSize entries. For example, with 10 gifts, pageSize 8 and
        // pageIndex 1, indices 8 to 15 give gifts 8 and 9 followed by six nulls. A pageSize of 0
        // gives an empty list.
        val page = ArrayList<PacketGiftBean.DataBean?>()
        val start = pageIndex * pageSize
        for (i in start until start + pageSize) {
            page.add(giftPacketList.getOrNull(i))
        }
        return page
    }

    fun getCurrentGiftData(position: Int): PacketGiftBean.DataBean? = giftPacketList.getOrNull(position)
}
