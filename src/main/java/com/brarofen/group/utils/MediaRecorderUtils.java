package com.brarofen.group.utils;

import android.media.MediaRecorder;

import com.brarofen.android.core.AppContext;

import java.io.File;

/**
 * Records the voice of a post comment from the microphone into one AAC file in the app's cache;
 * each new recording replaces the last one.
 */
public class MediaRecorderUtils {

    private static volatile MediaRecorderUtils instance;

    private MediaRecorder mediaRecorder;
    private String recodeFilePath;

    private MediaRecorderUtils() {
    }

    public static MediaRecorderUtils getInstance() {
        if (instance == null) {
            synchronized (MediaRecorderUtils.class) {
                if (instance == null) {
                    instance = new MediaRecorderUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Starts a new recording; a recording that cannot start leaves no recorder running.
     */
    public void startRecorderVoice() {
        stopRecorderVoice();
        File file = new File(AppContext.mAppContext.getCacheDir(), "post_voice_" + System.currentTimeMillis() + ".aac");
        if (recodeFilePath != null) {
            new File(recodeFilePath).delete();
        }
        recodeFilePath = file.getAbsolutePath();
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recodeFilePath);
            recorder.prepare();
            recorder.start();
            mediaRecorder = recorder;
        } catch (Exception e) {
            e.printStackTrace();
            recorder.release();
        }
    }

    /**
     * Ends the recording under way, if any; the file keeps what was recorded.
     */
    public void stopRecorderVoice() {
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaRecorder.release();
        mediaRecorder = null;
    }

    public String getRecodeFilePath() {
        return recodeFilePath;
    }

    /**
     * Size in bytes of the last recording (0 when there is none).
     */
    public int getVoiceFileSize() {
        if (recodeFilePath == null) {
            return 0;
        }
        return (int) new File(recodeFilePath).length();
    }
}
