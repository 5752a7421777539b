package com.brarofen.android.uitl.game

import com.lzy.okserver.OkDownload

/**
 * 游戏资源包的 OkGo 下载：按下载 tag 暂停正在进行的下载
 */
object OkgoLoadGameAssetUtils {

    @JvmStatic
    fun downLoadPause(tag: String) {
        OkDownload.getInstance().getTask(tag)?.pause()
    }
}
