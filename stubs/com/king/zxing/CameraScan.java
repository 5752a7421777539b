/*
 * Stand-in for zxing-lite's CameraScan (outside scanning library, not served): the scan settings
 * of a CaptureActivity (beep, vibrate, whether frames are analysed) and its result callback. A
 * decoded result given to onResult reaches the callback while analysis is on, with the beep and
 * vibration asked for. No camera frames come on the JVM.
 */
package com.king.zxing;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.google.zxing.Result;

public class CameraScan {
    public interface OnScanResultCallback {
        boolean onScanResultCallback(Result result);
    }

    private final Context context;
    private boolean playBeep;
    private boolean vibrate;
    private boolean analyzeImage = true;
    private OnScanResultCallback callback;

    CameraScan(Context context) {
        this.context = context;
    }

    public CameraScan setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CameraScan setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public CameraScan setOnScanResultCallback(OnScanResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public CameraScan setAnalyzeImage(boolean analyzeImage) {
        this.analyzeImage = analyzeImage;
        return this;
    }

    public boolean isAnalyzeImage() {
        return analyzeImage;
    }

    /**
     * A decoded result: told to the callback (true: handled) while analysis is on.
     */
    public boolean onResult(Result result) {
        if (!analyzeImage || callback == null) {
            return false;
        }
        if (playBeep) {
            new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (vibrate) {
            Vibrator vibrator = context.getSystemService(Vibrator.class);
            if (vibrator != null) {
                vibrator.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        }
        return callback.onScanResultCallback(result);
    }
}
