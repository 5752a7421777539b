/*
 * Carries an audio file's local path and its duration in milliseconds as public fields, set
 * through the constructor.
 */
package com.brarofen.chatroom.utils.agora.bean;

import java.io.Serializable;

/**
 * 音频文件的信息（本地路径与时长），由 RTC 的音频文件信息回调带出
 */
public class TwAudioFileInfo implements Serializable {
    public String filePath;
    public int durationMs;

    public TwAudioFileInfo(String filePath, int durationMs) {
        this.filePath = filePath;
        this.durationMs = durationMs;
    }
}
