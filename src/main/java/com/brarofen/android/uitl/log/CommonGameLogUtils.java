/*
 * Keeps one game log file per day and uploads today's file to OSS. initRoomLog must run first,
 * because it sets mLogDir; until then todayLogFile returns null and startUploadTodayLog only logs
 * and returns. The upload takes two asynchronous steps: it fetches credentials through the common
 * service, composed with RxUtil.io_main, and then hands the file to an OSSClient put whose
 * callbacks only log.
 */
package com.brarofen.android.uitl.log;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.OssTokenBean;
import com.brarofen.android.network.BaseCommonService;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 游戏日志：每天一个文件，放在应用 files 目录的 gamelog 下（initRoomLog 建目录并清掉 7 天前的文件）；
 * startUploadTodayLog 取日志上传凭证（Oss/stsLog）后把当天的日志文件传到凭证给出的 OSS 端点与存储桶
 */
public class CommonGameLogUtils {
    private static final String TAG = "CommonGameLogUtils";
    private static final String LOG_DIR = "gamelog";
    private static final long KEEP_DAYS = 7;

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile CommonGameLogUtils sInstance;

    /**
     * Set only by initRoomLog once the directory exists; it stays null if the app context is
     * missing or mkdirs fails.
     */
    private File mLogDir;

    private CommonGameLogUtils() {
    }

    public static CommonGameLogUtils getInstance() {
        if (sInstance == null) {
            synchronized (CommonGameLogUtils.class) {
                if (sInstance == null) {
                    sInstance = new CommonGameLogUtils();
                }
            }
        }
        return sInstance;
    }

    public void initRoomLog() {
        if (AppContext.mAppContext == null) {
            return;
        }
        File dir = new File(AppContext.mAppContext.getFilesDir(), LOG_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
            return;
        }
        mLogDir = dir;
        // KEEP_DAYS of 7 is 604,800,000 ms, and any file last modified earlier than that before
        // now is deleted. Every file in the directory is checked, not only .log files.
        long oldest = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(KEEP_DAYS);
        // listFiles returns null on an I/O error, hence the check.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.lastModified() < oldest && !file.delete()) {
                    Log.w(TAG, "cannot delete " + file);
                }
            }
        }
    }

    private File todayLogFile() {
        if (mLogDir == null) {
            return null;
        }
        // A new SimpleDateFormat on each call, since the class is not thread-safe; the day follows
        // the device's default time zone.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        return new File(mLogDir, day + ".log");
    }

    public void startUploadTodayLog() {
        final File logFile = todayLogFile();
        // isFile also turns away a directory that happens to have that name.
        if (logFile == null || !logFile.isFile()) {
            Log.i(TAG, "no game log today");
            return;
        }
        CommonServiceFactory.getInstance().createCommonService(BaseCommonService.class)
                .getOssToken()
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<OssTokenBean>>() {
                    @Override
                    public void onNext(BaseResp<OssTokenBean> resp) {
                        super.onNext(resp);
                        OssTokenBean token = resp == null ? null : resp.getData();
                        // Only the key id, endpoint and bucket are required to go on; the secret
                        // and security token are passed on unchecked.
                        if (token == null || TextUtils.isEmpty(token.getAccessKeyId())
                                || TextUtils.isEmpty(token.getEndPoint()) || TextUtils.isEmpty(token.getBucketName())) {
                            Log.w(TAG, "no upload credentials for the game log");
                            return;
                        }
                        upload(token, logFile);
                    }
                });
    }

    private void upload(OssTokenBean token, File logFile) {
        OSSClient client = new OSSClient(AppContext.mAppContext, token.getEndPoint(),
                new OSSStsTokenCredentialProvider(token.getAccessKeyId(), token.getAccessKeySecret(), token.getSecurityToken()));
        // Prefixing the upload time in ms gives repeated uploads of the same day's file distinct
        // keys of the form gamelog/<millis>_<day>.log.
        String objectKey = LOG_DIR + "/" + System.currentTimeMillis() + "_" + logFile.getName();
        PutObjectRequest request = new PutObjectRequest(token.getBucketName(), objectKey, logFile.getAbsolutePath());
        client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                Log.i(TAG, "game log uploaded: " + objectKey);
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                // Logs whichever exception is present, preferring the client one.
                Log.w(TAG, "game log upload failed", clientException != null ? clientException : serviceException);
            }
        });
    }
}
