/*
 * Converts images to and from Base64 and saves bitmaps into the shared Pictures folder.
 * saveBitmap2Album writes through MediaStore on Android 10 and later, and straight into the public
 * directory before that. saveImageRes2AlbumByNetUrl downloads the image on an IO thread, saves it
 * as JPEG through saveBitmap2Album and reports the result on the main thread.
 */
package com.brarofen.android.uitl.bitmap;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.bumptech.glide.Glide;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.AppExecutorUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片与 Base64 的互转，以及把图片存进系统相册（Pictures 目录）
 */
public class BitmapUtil {

    /**
     * 图片文件内容转 Base64（不换行），文件不存在或读失败为 null
     */
    public static String imageToBase64(String path) {
        // isFile makes directories and missing paths return null before anything is opened.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // Reads 8 KB at a time; the whole file ends up in memory.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Bitmap 按 JPEG（质量 100）压缩后转 Base64（不换行），bitmap 为 null 时为 null
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent pixels are lost; quality 100 gives the least
        // lossy output.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Base64 转 Bitmap，内容不是图片时为 null
     */
    public static Bitmap base64ToBitmap(String base64) {
        try {
            // Base64.decode throws IllegalArgumentException on malformed input; decodeByteArray
            // returns null for bytes that are not an image.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 把 bitmap 按给定格式存进相册，返回相册中的文件；bitmap 为 null 或写失败时为 null
     */
    public static File saveBitmap2Album(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return null;
        }
        // PNG maps to png, JPEG to jpg, and any other format to webp.
        String extension = format == Bitmap.CompressFormat.PNG ? "png" : format == Bitmap.CompressFormat.JPEG ? "jpg" : "webp";
        // The name is IMG_ followed by the current millis and the extension.
        String name = "IMG_" + System.currentTimeMillis() + "." + extension;
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Context context = AppContext.mAppContext;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                // jpg becomes image/jpeg; png and webp are used as they are.
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + (extension.equals("jpg") ? "jpeg" : extension));
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                // A null Uri means MediaStore did not create the entry.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return null;
                }
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    if (out == null || !bitmap.compress(format, 100, out)) {
                        // Removes the entry just inserted, so a failed write leaves no empty image
                        // behind.
                        resolver.delete(uri, null, null);
                        return null;
                    }
                }
                // The File is built from the public Pictures path and the chosen name, not read
                // back from MediaStore.
                return new File(album, name);
            }
            // Before Android 10 the file goes straight into the public directory, which is created
            // first if it is missing.
            if (!album.isDirectory() && !album.mkdirs()) {
                return null;
            }
            File file = new File(album, name);
            try (OutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(format, 100, out)) {
                    return null;
                }
            }
            // Registers the new file with the media scanner so that media queries can find it.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 下载网络图片并存进相册（JPEG），结果在主线程回调
     */
    public static void saveImageRes2AlbumByNetUrl(String url, OnResultCallback callback) {
        // Bound to the main looper, so this method can be called from any thread.
        Handler main = new Handler(Looper.getMainLooper());
        AppExecutorUtils.runOnIoThread(() -> {
            File file = null;
            try {
                // submit().get() blocks until Glide finishes, so this has to run on the IO
                // executor.
                Bitmap bitmap = Glide.with(AppContext.mAppContext).asBitmap().load(url).submit().get();
                file = saveBitmap2Album(bitmap, Bitmap.CompressFormat.JPEG);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied into an effectively final local so the posted lambda can read it.
            boolean saved = file != null;
            main.post(() -> {
                // A null callback is allowed: the save still happens and the result is dropped.
                if (callback == null) {
                    return;
                }
                if (saved) {
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            });
        });
    }
}
