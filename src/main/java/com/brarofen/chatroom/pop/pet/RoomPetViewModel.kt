/*
 * Each public method sends one Retrofit call through enqueue and posts the result to its own
 * LiveData, so the pop observes four separate streams. Failures differ by method: pet info posts
 * null, a failed pool answer is dropped silently, and the pay list and rename check toast the
 * message. postValue keeps delivery working from whichever thread the callback runs on.
 */
package com.brarofen.chatroom.pop.pet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brarofen.chatroom.bean.EmptyBean
import com.brarofen.chatroom.bean.RoomPetAwards
import com.brarofen.chatroom.bean.RoomPetExchangeData
import com.brarofen.chatroom.bean.RoomPetInfo
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.commonnet.model.BaseResp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The room pet pop's data: the pet (pet/getPetInfo; null when it fails), the lottery pools, the
 * lottery box's ways to open and the rename check (pet/checkCanRename; posted only when allowed).
 */
class RoomPetViewModel : ViewModel() {
    val petInfoLiveData = MutableLiveData<RoomPetInfo?>()
    val roomPetAwardsLiveData = MutableLiveData<List<RoomPetAwards>>()
    val exchangePayListLiveData = MutableLiveData<RoomPetExchangeData>()
    val canRenameLiveData = MutableLiveData<Boolean>()

    fun getPetInfo(cid: Int) {
        enqueue(KChatRoomCallApiService.create().getPetInfo(cid)) { data, _ -> petInfoLiveData.postValue(data) }
    }

    fun getPetLotteryPool(cid: Int) {
        enqueue(KChatRoomCallApiService.create().getPetLotteryPool(cid)) { data, _ ->
            if (data != null) roomPetAwardsLiveData.postValue(data)
        }
    }

    fun getExchangePayList(cid: Int) {
        enqueue(KChatRoomCallApiService.create().getExchangePayList(cid)) { data, msg ->
            if (data != null) exchangePayListLiveData.postValue(data) else petToast(msg)
        }
    }

    fun checkCanRename(cid: Int) {
        // The EmptyBean data is ignored and a null message alone marks success, so
        // canRenameLiveData only ever holds true.
        enqueue<EmptyBean>(KChatRoomCallApiService.create().checkCanRename(cid)) { _, msg ->
            if (msg == null) canRenameLiveData.postValue(true) else petToast(msg)
        }
    }

    /** [onAnswer] gets the data and null on success (code 0), else null and the message. */
    private fun <T> enqueue(call: Call<BaseResp<T>?>?, onAnswer: (T?, String?) -> Unit) {
        // A null call sends nothing, and onAnswer never runs.
        call?.enqueue(object : Callback<BaseResp<T>?> {
            override fun onResponse(c: Call<BaseResp<T>?>, response: Response<BaseResp<T>?>) {
                val body = response.body()
                // A missing body or any non-zero code counts as failure; the server message is
                // preferred, with 请求失败 as the fallback.
                if (body != null && body.code == 0) onAnswer(body.data, null) else onAnswer(null, body?.message ?: "请求失败")
            }

            override fun onFailure(c: Call<BaseResp<T>?>, t: Throwable) {
                // Transport errors give a fixed message, and the Throwable is dropped.
                onAnswer(null, "网络错误")
            }
        })
    }
}
