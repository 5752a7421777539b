/*
 * Holds helpers shared by the room pops: roomCall runs a ChatRoomService request off the main
 * thread, and roomCurrentUid reads the stored uid.
 */
package com.brarofen.chatroom.pop

import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** A room request answered on the main thread. */
internal fun <T : Any> roomCall(call: (ChatRoomService) -> Observable<T>, onAnswer: (T) -> Unit) {
    // The request is subscribed on the IO scheduler, and its answer is observed on the main
    // thread, so onAnswer may touch views.
    call(CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : CommonObserver<T>() {
            override fun onNext(t: T) {
                super.onNext(t)
                // Runs after CommonObserver's own handling; on an error only CommonObserver reacts
                // and onAnswer is never called.
                onAnswer(t)
            }
        })
}

/** The signed-in user's uid as the room keeps it. */
internal fun roomCurrentUid(): Int = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
