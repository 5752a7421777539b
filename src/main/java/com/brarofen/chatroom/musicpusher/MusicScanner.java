/*
 * Queries MediaStore's external audio table for music rows and turns each row that is long enough
 * into a MusicItem. scan is synchronized on the class, so a second caller waits for the first.
 * intercept takes no lock and sets a volatile flag that the read loop checks before each row, and
 * isScanning reports whether a scan is under way.
 */
package com.brarofen.chatroom.musicpusher;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.brarofen.chatroom.musicpusher.beans.MusicItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's audio files from the media store. One scan runs at a time; intercept stops
 * the running scan, which then returns what it has read so far.
 */
public class MusicScanner {

    private static volatile boolean sScanning;
    /**
     * volatile so that a flag set by intercept on another thread is seen by the loop without
     * locking.
     */
    private static volatile boolean sIntercepted;

    public static boolean isScanning() {
        return sScanning;
    }

    public static void intercept() {
        sIntercepted = true;
    }

    /**
     * Songs only (IS_MUSIC); files shorter than minPeriod milliseconds are skipped.
     */
    public static synchronized List<MusicItem> scan(Context context, long minPeriod) {
        List<MusicItem> result = new ArrayList<>();
        // Cleared at the start, so an intercept made before this scan began is discarded and does
        // not stop it.
        sIntercepted = false;
        sScanning = true;
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            // The projection order fixes the indices read below: 0 id, 1 path, 2 title, 3 artist,
            // 4 duration in milliseconds.
            cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA,
                            MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                            MediaStore.Audio.Media.DURATION},
                    MediaStore.Audio.Media.IS_MUSIC + "!=0", null,
                    MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
            if (cursor == null) {
                return result;
            }
            // The flag is tested before each moveToNext, so an intercept stops the loop after the
            // current row and the partial list is returned.
            while (!sIntercepted && cursor.moveToNext()) {
                long period = cursor.getLong(4);
                // For example, with minPeriod 30000, a 12000 ms row is skipped.
                if (period < minPeriod) {
                    continue;
                }
                result.add(new MusicItem(cursor.getInt(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), period));
            }
        } finally {
            // finally closes the cursor and clears sScanning on every exit, including the early
            // null return and exceptions.
            if (cursor != null) {
                cursor.close();
            }
            sScanning = false;
        }
        return result;
    }
}
