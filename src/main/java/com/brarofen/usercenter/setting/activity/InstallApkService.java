/*
 * A background job that downloads an installer with the shared OkHttp client into the app's
 * private apk folder. It hashes the bytes with MD5 as they are written and compares the result
 * with an expected hash when one is given. A matching file, or any file when no hash is given, is
 * opened with the system's package-archive viewer. deleteInstalledApks clears that same folder,
 * since apkDir is the single place both paths resolve it.
 */
package com.brarofen.usercenter.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.brarofen.commonnet.OkHttpClientSingleton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new version's installer (DOWNLOAD_URL_KEY) into the app's files under
 * apk/<VERSION_NAME_KEY>.apk, checks it against DOWN_APK_FILE_MD5 when one is given, and hands a
 * good file to the system installer. A file that fails the check is removed.
 */
public class InstallApkService extends JobIntentService {

    /**
     * JobIntentService needs the same job id every time this class is enqueued, so the id is a
     * fixed constant.
     */
    private static final int JOB_ID = 0x5a17;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, InstallApkService.class, JOB_ID, work);
    }

    /**
     * Removes every installer downloaded before.
     */
    public static void deleteInstalledApks(Context context) {
        // listFiles returns null when the folder does not exist yet, which the null check covers.
        File[] files = apkDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    static File apkDir(Context context) {
        return new File(context.getFilesDir(), "apk");
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        String url = intent.getStringExtra("DOWNLOAD_URL_KEY");
        // Work without a download address does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        File dir = apkDir(this);
        dir.mkdirs();
        // Downloading the same version name again writes over the earlier file.
        File apk = new File(dir, intent.getStringExtra("VERSION_NAME_KEY") + ".apk");
        try (Response response = OkHttpClientSingleton.getInstance().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            // The hash is updated in the same loop as the write, so the file is never read a
            // second time.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    digest.update(buffer, 0, read);
                }
            }
            String md5 = intent.getStringExtra("DOWN_APK_FILE_MD5");
            // The digest is formatted to 32 hex digits, so leading zero bytes keep their zeros. A
            // digest starting 0x0a becomes "0a…" and not "a…", so it still matches the expected
            // text.
            String got = String.format("%032x", new BigInteger(1, digest.digest()));
            // An empty or missing expected hash skips the check, and the comparison ignores case.
            if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(got)) {
                apk.delete();
                return;
            }
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            // NEW_TASK is required because the activity is started from a service context rather
            // than an activity.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(install);
        } catch (Exception e) {
            // Any exception, including a failed write partway through, deletes whatever part of
            // the file was written.
            apk.delete();
        }
    }
}
