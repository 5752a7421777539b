package com.brarofen.agora.api

import com.brarofen.twmusic.KTVSingRole

import io.agora.mediaplayer.Constants
import io.agora.rtc2.IRtcEngineEventHandler

/**
 * Events of the Agora KTV api (AgoraKtvApi.ktvApiProtocol): the song player's states, the sung
 * position, role changes, the token running out and the chorus channel's volumes. Every callback
 * has an empty default body.
 */
abstract class IKTVApiEventHandler {
    open fun onSingerRoleChanged(oldRole: KTVSingRole, newRole: KTVSingRole) {}

    open fun onMusicPlayerStateChanged(state: Constants.MediaPlayerState, error: Constants.MediaPlayerReason, isLocal: Boolean) {}

    open fun onPositionChanged(position_ms: Long, timestamp_ms: Long) {}

    open fun onTokenPrivilegeWillExpire() {}

    open fun onChorusChannelAudioVolumeIndication(speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>?, totalVolume: Int) {}
}
