/*
 * Base class for KTV event listeners. Every callback has an empty default body, so a subclass
 * overrides only the events it needs and is registered through
 * AgoraYsdKtvApi.addKTVApiEventHandler.
 */
package com.brarofen.agora.api

import com.brarofen.twmusic.KTVSingRole

import io.agora.mediaplayer.Constants
import io.agora.rtc2.IRtcEngineEventHandler

//ysdktv事件监听
abstract class YsdIKTVApiEventHandler {
    /**
     * 切换合唱角色
     * @param oldRole 更新前的合唱角色
     * @param newRole 更新后的合唱角色
     */
    open fun onSingerRoleChanged(oldRole: KTVSingRole, newRole: KTVSingRole) {}

    /**
     * 播放器状态变化的回调
     * @param state 当前播放状态
     * @param error 当前错误
     * @param isLocal 是否本地事件
     */
    open fun onMusicPlayerStateChanged(state: Constants.MediaPlayerState, error: Constants.MediaPlayerReason, isLocal: Boolean) {}

    /**
     * 已播放位置回调, 单位为毫秒
     * @param position_ms 当前播放位置
     * @param timestamp_ms 时间戳
     */
    open fun onPositionChanged(position_ms: Long, timestamp_ms: Long) {}

    /**
     * token失效的回调
     */
    open fun onTokenPrivilegeWillExpire() {}


    /**
     * Empty by default. speakers may be null, and totalVolume is passed alongside it.
     */
    open fun onChorusChannelAudioVolumeIndication(speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>?, totalVolume: Int) {


    }

}
