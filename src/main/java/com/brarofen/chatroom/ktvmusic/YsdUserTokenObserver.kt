package com.brarofen.chatroom.ktvmusic

import com.brarofen.chatroom.bean.YsdMusicUserBean
import com.brarofen.commonnet.CommonObserver

/**
 * Hands the YSD user token, user id and expiry to the callback; a failed code, a missing token or
 * a request error calls onFail.
 */
class YsdUserTokenObserver(private val callback: KtvYSDRoomInitManager.YsdInfoBack) : CommonObserver<YsdMusicUserBean>() {

    override fun onNext(response: YsdMusicUserBean) {
        super.onNext(response)
        val data = response.data
        if (response.code == 0 && data != null && !data.token.isNullOrEmpty()) {
            callback.onYsdSongInfo(data.token, data.user_id ?: "", data.expire)
        } else {
            callback.onFail()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        callback.onFail()
    }
}
