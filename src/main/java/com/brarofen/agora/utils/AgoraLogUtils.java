/*
 * A process-wide logger reached through getInstance. writeLog always prints to the Android log. It
 * also queues a timestamped line for the file only when the public logFileSwitch is set and
 * initRoomLog has found or made its directory. Until initRoomLog succeeds, file lines are skipped
 * without any error.
 */
package com.brarofen.agora.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Log of the room's Agora RTC calls: every line goes to the Android log; while logFileSwitch is on,
 * lines are also appended to a file under the app's files dir (set by initRoomLog), written on
 * one background thread.
 */
public class AgoraLogUtils {
    private static final String TAG = "AgoraLogUtils";
    private static final String LOG_DIR = "";
    private static final String LOG_FILE = "room_rtc.log";

    private static volatile AgoraLogUtils sInstance;

    public boolean logFileSwitch = false;

    private File mLogFile;
    private final ExecutorService mWriter = Executors.newSingleThreadExecutor();
    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    private AgoraLogUtils() {
    }

    public static AgoraLogUtils getInstance() {
        if (sInstance == null) {
            synchronized (AgoraLogUtils.class) {
                if (sInstance == null) {
                    sInstance = new AgoraLogUtils();
                }
            }
        }
        return sInstance;
    }

    public void initRoomLog(Context context) {
        File dir = new File(context.getFilesDir(), LOG_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
            return;
        }
        mLogFile = new File(dir, LOG_FILE);
    }

    public void writeLog(String tag, String msg) {
        Log.i(tag, msg);
        // Read once into a local so the queued task writes to the file chosen at call time, even
        // if initRoomLog runs again meanwhile.
        final File file = mLogFile;
        if (!logFileSwitch || file == null) {
            return;
        }
        // The timestamp is taken on the caller's thread, so it records when writeLog was called,
        // not when the line is written. The single writer thread keeps lines in the order of the
        // calls.
        final String line = mTimeFormat.format(new Date()) + " " + tag + ": " + msg + "\n";
        mWriter.execute(() -> {
            // The file is opened in append mode for each line and closed at once, so a failed
            // write loses only that line.
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(line);
            } catch (IOException e) {
                Log.w(TAG, "write log failed", e);
            }
        });
    }
}
