package com.brarofen.chatroom.seatview

import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.chatroom.pop.popfragment.BaseKTVRoomMixerDialogFragment
import com.brarofen.chatroom.utils.agora.AudioHelper

/**
 * The KTV mixer's sliders applied to the seat view's channel at once; the song and common levels
 * are also stored, so a later role change can restore the song level.
 */
class MixerSetCallBackImpl(private val seatView: BaseSeatView) : BaseKTVRoomMixerDialogFragment.MixerSetCallBack {

    override fun onBackgroundMusicAdjust(value: Int) {
        AudioHelper.getInstance().adjustYsdPlayoutKtvVolume(seatView.currChannel, value, false)
    }

    override fun onSongAdjust(value: Int) {
        AudioHelper.getInstance().adjustYsdPlayoutKtvVolume(seatView.currChannel, value, true)
        MmkvConfigUtils.getInstance().write("room_voice_song", value)
    }

    override fun onCommonAdjust(value: Int) {
        AudioHelper.getInstance().adjustYsdPlayoutKtvVolume(seatView.currChannel, value, false)
        MmkvConfigUtils.getInstance().write("room_voice_common", value)
    }
}
