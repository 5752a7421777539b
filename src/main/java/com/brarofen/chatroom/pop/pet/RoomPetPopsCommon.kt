package com.brarofen.chatroom.pop.pet

import android.os.Handler
import android.os.Looper
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

internal fun petToast(msg: String?) {
    if (msg.isNullOrEmpty()) return
    Handler(Looper.getMainLooper()).post { BaseToastUtils.getInstance().showToast(msg) }
}

/** Asks the pet pop to reload the pet ("refrePetPop") or the pet and its pools ("refrePetPopAndPool"). */
internal fun refreshPetPop(withPools: Boolean) {
    EventBus.getDefault().post(BaseEvenTagBean(if (withPools) "refrePetPopAndPool" else "refrePetPop"))
}

/** A pet request answered on the main thread: the data on code 0, else null and a toast of the message. */
internal fun <T> petCall(observable: Observable<BaseResp<T>?>?, onData: (T?) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    val answers = (observable ?: return) as Observable<BaseResp<T>>
    answers.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : CommonObserver<BaseResp<T>>() {
            override fun onNext(t: BaseResp<T>) {
                super.onNext(t)
                if (t.code == 0) {
                    onData(t.data)
                } else {
                    petToast(t.message ?: "请求失败")
                    onData(null)
                }
            }
        })
}
