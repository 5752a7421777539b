/*
 * Turns a Uri into a File. File paths map straight to a File, while content Uris are copied into
 * the cache directory under their display name.
 */
package com.brarofen.android.uitl;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.brarofen.android.core.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uri 与文件的转换
 */
public class UriUtils {

    /**
     * file:// 与无 scheme 的 Uri 直接对应文件；content:// 的内容复制到缓存目录下的同名文件。得不到时为 null
     */
    public static File uri2File(Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            // A Uri with no scheme is treated as a plain path.
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Any other scheme, such as http, gives null.
            return null;
        }
        ContentResolver resolver = AppContext.mAppContext.getContentResolver();
        String name = null;
        // A failed query is ignored, so the name falls back to the last path segment and then to
        // the current millis.
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        if (name == null) {
            name = uri.getLastPathSegment() == null ? String.valueOf(System.currentTimeMillis()) : uri.getLastPathSegment();
        }
        // getName keeps only the last segment, so a name with separators cannot put the copy
        // outside the cache directory; a later copy with the same name overwrites this one.
        File file = new File(AppContext.mAppContext.getCacheDir(), new File(name).getName());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            // The whole content is held in memory before it is written.
            out.write(inputStream2Bytes(in));
            return file;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读完输入流的全部内容（不关闭流）
     */
    public static byte[] inputStream2Bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        // read returns -1 only at the end of the stream; any other count, including a short read,
        // is written as it arrives.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
