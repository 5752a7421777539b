/*
 * Stand-in for the NetEase IM SDK's audio recorder (outside IM service, not served; native libraries and an outside server): there is no audio input here, so a recording fails once it is started.
 */
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudioRecorder {
    private final IAudioRecordCallback callback;
    private final RecordType recordType;
    private final int maxDuration;

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onRecordReady();
            callback.onRecordFail();
        });
    }

    public void completeRecord(boolean cancel) {
        if (cancel && callback != null) {
            callback.onRecordCancel();
        }
    }

    public void handleEndRecord(boolean isSuccess, int duration) {
    }

    public boolean isRecording() {
        return false;
    }

    public int getCurrentRecordMaxAmplitude() {
        return 0;
    }

    public void destroyAudioRecorder() {
    }
}
