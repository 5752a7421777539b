/*
 * Appends raw PCM buffers, as handed over by the caller, to a file in the app's external cache,
 * using one instance for the whole process. The file is opened on the first buffer. A new file
 * starts whenever the byte rate changes; the byte rate is bytes per sample times channels times
 * sample rate. Every write and close runs under the instance lock. An IO failure closes the
 * stream, so the next buffer starts a fresh file.
 */
package com.brarofen.chatroom.service;

import com.brarofen.android.core.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 录屏时的采集声音：整段写进 braroFenFiles/gamePcm 下一个文件，声道与采样率变化时另起一个文件
 */
public class AudioGamePcmFileManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile AudioGamePcmFileManager instance;

    private FileOutputStream stream;
    private int format;

    public static AudioGamePcmFileManager getInstance() {
        if (instance == null) {
            synchronized (AudioGamePcmFileManager.class) {
                if (instance == null) {
                    instance = new AudioGamePcmFileManager();
                }
            }
        }
        return instance;
    }

    public synchronized void writeBufferToFile(String channelId, int type, int samplesPerChannel, int bytesPerSample,
                                               int channels, int samplesPerSec, ByteBuffer buffer) {
        if (buffer == null) {
            return;
        }
        // For example, 2 bytes × 2 channels × 48000 gives 192000. Only this product is compared,
        // so mono 32000 Hz and stereo 16000 Hz at 2 bytes land in one file.
        int newFormat = bytesPerSample * channels * samplesPerSec;
        try {
            if (stream == null || newFormat != format) {
                close();
                File dir = new File(new File(AppContext.mAppContext.getExternalCacheDir(), "braroFenFiles"), "gamePcm");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The name holds the sample rate, the channels and the opening time in
                // milliseconds.
                stream = new FileOutputStream(new File(dir, samplesPerSec + "_" + channels + "_" + System.currentTimeMillis() + ".pcm"));
                format = newFormat;
            }
            // The duplicate is rewound, so the whole buffer from 0 to its limit is written and the
            // caller's position is left as it was.
            ByteBuffer data = buffer.duplicate();
            data.rewind();
            byte[] bytes = new byte[data.remaining()];
            data.get(bytes);
            stream.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            close();
        }
    }

    private void close() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Clearing the field makes writeBufferToFile open a new file on its next call.
            stream = null;
        }
    }
}
