/*
 * Reports through a single shared instance whether external storage is mounted for reading and
 * writing.
 */
package com.brarofen.nim.uikit.common.util.storage;

import android.os.Environment;

/**
 * 外部存储：是否已挂载可写
 */
public class ExternalStorage {

    private static final ExternalStorage INSTANCE = new ExternalStorage();

    public static ExternalStorage getInstance() {
        return INSTANCE;
    }

    public boolean checkStorageValid() {
        // A read-only mount reports MEDIA_MOUNTED_READ_ONLY, so it returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
