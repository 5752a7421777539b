package com.brarofen.commonservice.chartroom.callback;

import com.brarofen.commonservice.chartroom.callback.bean.GroupAudioVolumeInfo;

import java.util.List;

/**
 * Events of a group's voice channel (ChatRoomService.startGroupAgora). Every method defaults to a
 * no-op, so a handler overrides only the events it needs.
 */
public abstract class GroupAgoraHandler {

    public void onError(int err) {
    }

    public void onAudioVolumeIndication(List<GroupAudioVolumeInfo> speakers) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }
}
