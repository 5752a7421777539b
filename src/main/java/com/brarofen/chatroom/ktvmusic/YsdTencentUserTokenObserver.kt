package com.brarofen.chatroom.ktvmusic

import com.brarofen.chatroom.bean.YsdMusicUserBean
import com.brarofen.commonnet.CommonObserver

/**
 * Hands the Tencent YSD token and song id to the callback; a failed code, a missing token or a
 * request error calls onFail.
 */
class YsdTencentUserTokenObserver(private val callback: KtvYSDRoomInitManager.YsdTencentInfoBack) : CommonObserver<YsdMusicUserBean>() {

    override fun onNext(response: YsdMusicUserBean) {
        super.onNext(response)
        val data = response.data
        if (response.code == 0 && data != null && !data.token.isNullOrEmpty()) {
            callback.onYsdSongInfo(data.token, data.song_id ?: "")
        } else {
            callback.onFail()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        callback.onFail()
    }
}
