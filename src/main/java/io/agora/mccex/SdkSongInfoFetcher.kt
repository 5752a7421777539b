/*
 * Asks the native SDK for song information by song code, song id and mapped media type. It clears
 * the owner's requesting flag when the call returns anything other than success.
 */
package io.agora.mccex

import io.agora.mccex.constants.ServiceCode
import io.agora.mccex.internal.utils.LogUtils
import io.agora.mccex.internal.vendor.ysd.YsdSdkNative

/**
 * SDK 歌曲信息获取内部辅助类
 */
internal class SdkSongInfoFetcher(
    private val internalSongCode: InternalSongCode,
    private val requestId: String,
    private val type: Int,
    private val owner: YsdMccExManagerImpl
) {
    fun run() {
        LogUtils.d("getSdkSongInfo songId : ${internalSongCode.songId} mediaType : ${internalSongCode.mediaType} requestId : $requestId songCode : ${internalSongCode.songCode} type : $type")
        val result = YsdSdkNative.getSongInfo(
            internalSongCode.songCode, internalSongCode.songId, MediaType2.map[internalSongCode.mediaType],
            requestId, type
        )
        LogUtils.d("getSdkSongInfo ret : $result")
        // A missing success code also counts as failure and resets the flag. A successful call
        // leaves the flag as it was.
        if (ServiceCode.SUCCESS.code == null || result != ServiceCode.SUCCESS.code!!.toInt()) {
            owner.isRequesting = false
        }
    }
}
