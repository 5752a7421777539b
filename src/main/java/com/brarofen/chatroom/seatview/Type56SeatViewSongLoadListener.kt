/*
 * Reacts to a Tencent chorus song load for a Type56SeatView: on success it hands the lyric and
 * midi paths to the seat's lyric view and, if lastRole is 1, starts playback; on failure it shows
 * a toast.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.KtvSongProgress
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.tencent.api.TencentChorusLoadStateListener

/**
 * response is the progress result captured when the load was requested; its play_duration is read
 * only once the load succeeds.
 */
class Type56SeatViewSongLoadListener(
    private val seatView: Type56SeatView,
    private val response: BaseResp<KtvSongProgress?>
) : TencentChorusLoadStateListener {
    override fun onMusicLoadProgress(songCode: String?, percent: Float) {
    }

    override fun onMusicLoadSuccess(songCode: String, lyricPath: String?, midiPath: String?) {
        seatView.runOnUiWhenAttached {
            seatView.songLrcView.onDownloadLrcData(lyricPath, midiPath)
            // The lyric view is fed before this role check, so it gets the paths whatever the
            // role; playback starts at play_duration times 1000, e.g. 30 becomes 30000.
            if (1 == seatView.lastRole) {
                //开始播放歌曲
                AudioHelper.getInstance()
                    .startTencentYsdChorusPlay(songCode, response.data?.play_duration!! * 1000L)
            }
        }

    }

    override fun onMusicLoadFail(songCode: String?, reason: String?) {
        seatView.runOnUiWhenAttached {
            BaseToastUtils.getInstance().showToast("歌曲加载失败")
        }
    }

}
