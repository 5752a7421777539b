/*
 * Handles the server reply to leaving a chorus and shows a toast when it fails.
 */
package com.brarofen.chatroom.seatview

import android.text.TextUtils
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.chatroom.bean.EmptyBean
import com.brarofen.chatroom.ktvmusic.KtvMusicDownLoadManager
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp

/**
 * 选手离开合唱
 */
class QuitChorusObserver():CommonObserver<BaseResp<EmptyBean>>(){

    override fun onNext(response: BaseResp<EmptyBean>) {
        super.onNext(response)
        // A non-zero code shows the server message, or a fixed text if that message is empty.
        if (response.code != 0) {
            BaseToastUtils.getInstance()
                .showToast(if (TextUtils.isEmpty(response.message)) "离开合唱失败" else response.message)
        }

        // The reset runs whatever the response code is, and onError runs it too, so the download
        // manager's current song is cleared even when leaving fails.
        KtvMusicDownLoadManager.getInstance().resetCurrDownSongCode()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        KtvMusicDownLoadManager.getInstance().resetCurrDownSongCode()
        BaseToastUtils.getInstance().showToast("离开合唱失败")
        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：选手离开合唱失败")
    }
}
