/*
 * Downloads two kinds of remote assets into the app's files directory. The splash image goes to
 * splashPath, through a temporary file on a new thread. The bottom-tab zip goes to
 * BraroFenTab/tab.zip on the caller's thread, is unpacked flat into DownTab, and its metadata is
 * written to data storage. Both use one shared OkHttpClient through the private download helper,
 * which throws IOException on any unsuccessful response. The tab version key is written last, so
 * AppInfoUtil.setInitTabData sees a new version only after its files and metadata are in place.
 */
package com.brarofen.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.android.core.AppContext;
import com.brarofen.common.utils.chat.FileMD5Utils;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.mmkv.key.MmkvConfigKey;
import com.brarofen.common.utils.mmkv.key.MmkvDataKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 启动页广告图、首页底部 tab 资源包的下载与本地文件
 * <p>
 * 广告图存在 splashPath，md5 与 config 存储里的 SPLASH_PIC_MD5 比对；tab 资源包解压到 BraroFenTab/DownTab，
 * 下次进首页时由 AppInfoUtil.setInitTabData 换到 ShowTab（正在显示的 tab 不会被改动）
 */
public class DownloadImageUtils {

    /**
     * One client with default settings, shared so every download reuses its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * 启动页广告图的本地路径
     */
    public static String splashPath = AppContext.mAppContext.getFilesDir().getAbsolutePath() + "/BraroFenSplash/splash_pic";

    /**
     * 新 tab 资源包解压到这里，等 AppInfoUtil.setInitTabData 换到 ShowTab
     */
    public static String pathDownTab = AppContext.mAppContext.getFilesDir().getAbsolutePath() + "/BraroFenTab/DownTab/";

    /**
     * 本地广告图存在且 md5 与 md5 相同（不分大小写）
     */
    public static boolean equalFileMd5(String md5) {
        if (TextUtils.isEmpty(md5)) {
            return false;
        }
        File file = new File(splashPath);
        if (!file.exists()) {
            return false;
        }
        // The MD5 is computed over the whole file on every call.
        return md5.equalsIgnoreCase(FileMD5Utils.INSTANCE.getFileMd5(file));
    }

    /**
     * 清掉启动页广告的配置与本地图，下次启动不再进广告页
     */
    public static void resetSplashInfo() {
        MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_SPLASH_PIC, "");
        MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_SPLASH_PIC_MD5, "");
        MmkvConfigUtils.getInstance().writeInt(MmkvConfigKey.CONFIGKEY_SPLASH_TIME, 0);
        // The result of delete is ignored; a missing file is already the desired state.
        new File(splashPath).delete();
    }

    /**
     * 在后台线程下载广告图到 splashPath：先写临时文件，下载完整后再换上，读到的总是完整的图
     */
    public static void downloadImage(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(() -> {
            File target = new File(splashPath);
            File temp = new File(splashPath + ".tmp");
            try {
                // The old image is touched only after the whole body has arrived, so a failed
                // download leaves it as it was.
                download(url, temp);
                // The target is deleted before the rename, so if the rename then fails no splash
                // image is left at all. equalFileMd5 then reports a mismatch.
                if (target.exists()) {
                    target.delete();
                }
                if (!temp.renameTo(target)) {
                    temp.delete();
                }
            } catch (IOException e) {
                temp.delete();
            }
        }).start();
    }

    /**
     * 下载并解压首页底部 tab 资源包（在调用线程上执行），成功后记下版本、文字颜色与展示时间段
     */
    public static void downloadFile(String zipUrl, int ver, String colorSelected, String colorNormal, long stime, long etime) {
        if (TextUtils.isEmpty(zipUrl)) {
            return;
        }
        File tabRoot = new File(AppContext.mAppContext.getFilesDir(), "BraroFenTab");
        File zipFile = new File(tabRoot, "tab.zip");
        File downDir = new File(pathDownTab);
        try {
            // The zip is fetched before DownTab is cleared. It is unpacked into an emptied folder,
            // so files from an earlier pack never mix with the new ones.
            download(zipUrl, zipFile);
            deleteDir(downDir);
            unzip(zipFile, downDir);
        } catch (IOException e) {
            // Any failure removes DownTab, because setInitTabData swaps only when that folder
            // exists, so a partial pack is never shown. The return skips the metadata writes and
            // the version stays as it was.
            deleteDir(downDir);
            return;
        } finally {
            // Runs on both success and failure, so tab.zip never stays on disk.
            zipFile.delete();
        }
        MmkvDataUtils data = MmkvDataUtils.getInstance();
        data.writeString(MmkvDataKey.DATAKEY_BOTTOM_TAB_TEXT_COLOR_SELECT, colorSelected == null ? "" : colorSelected);
        data.writeString(MmkvDataKey.DATAKEY_BOTTOM_TAB_TEXT_COLOR_NORMAL, colorNormal == null ? "" : colorNormal);
        data.writeLong(MmkvDataKey.DATAKEY_BOTTOM_TAB_TIME_START, stime);
        data.writeLong(MmkvDataKey.DATAKEY_BOTTOM_TAB_TIME_END, etime);
        // Example: writing ver 4 while ShowTab holds 3 makes the next setInitTabData swap DownTab
        // in.
        data.writeInt(MmkvDataKey.DATAKEY_BOTTOM_TAB_VERSION, ver);
    }

    /**
     * 安装包里带的礼物动画（assets 下的 name），没有时为 null
     */
    public static InputStream getLocationInputStream(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            // The caller owns the returned stream and must close it.
            return AppContext.mAppContext.getAssets().open(name);
        } catch (IOException e) {
            return null;
        }
    }

    private static void download(String url, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Request request = new Request.Builder().url(url).build();
        // try-with-resources closes the response and its body even when the status check throws.
        // Example: a 404 throws IOException("download failed: 404") before the file is opened.
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: " + response.code());
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                // FileOutputStream overwrites the target. A failure mid-stream leaves a partial
                // file, which both callers delete.
                copy(in, out);
            }
        }
    }

    /**
     * 只取每个条目的文件名，包里的目录层级不保留
     */
    private static void unzip(File zipFile, File destDir) throws IOException {
        destDir.mkdirs();
        try (ZipInputStream zin = new ZipInputStream(new java.io.FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                // Example: "icons/home.png" is written as DownTab/home.png. Two entries with the
                // same file name overwrite each other, and the later one wins.
                String name = new File(entry.getName()).getName();
                if (name.isEmpty() || name.startsWith(".")) {
                    continue;
                }
                try (OutputStream out = new FileOutputStream(new File(destDir, name))) {
                    // ZipInputStream.read returns -1 at the end of the current entry, so copy
                    // writes one entry. Only out is closed here; zin stays open for the next
                    // getNextEntry.
                    copy(zin, out);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    /**
     * Package-private so AppInfoUtil can clear ShowTab. On a missing directory listFiles returns
     * null and delete fails quietly, so the call does nothing. Failed deletions are ignored.
     */
    static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDir(f);
                } else {
                    f.delete();
                }
            }
        }
        dir.delete();
    }
}
