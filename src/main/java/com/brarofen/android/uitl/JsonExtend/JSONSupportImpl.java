/*
 * Reads an asset file fully in 4 KB chunks, decodes it as UTF-8 and passes the text to
 * GsonUtil.fromJson. A missing file gives null through the IOException catch, and bad JSON gives
 * null through GsonUtil.
 */
package com.brarofen.android.uitl.JsonExtend;

import android.content.Context;

import com.brarofen.android.uitl.GsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读取 assets 里的 json 文件并解析成对象
 */
public class JSONSupportImpl {

    /**
     * @return 文件不存在或无法解析时为 null
     */
    public static <T> T getProjectFromAssets(Context context, String fileName, Class<T> clazz) {
        // try-with-resources closes the asset stream on both the success and the failure path.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return GsonUtil.fromJson(new String(out.toByteArray(), StandardCharsets.UTF_8), clazz);
        } catch (IOException e) {
            return null;
        }
    }
}
