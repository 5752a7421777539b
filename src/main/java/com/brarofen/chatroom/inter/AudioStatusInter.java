package com.brarofen.chatroom.inter;

/**
 * 伴奏播放状态回调：1 播放中，2 暂停，3 空闲
 */
public interface AudioStatusInter {
    void audioStatusBack(int status);
}
