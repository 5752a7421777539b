/*
 * Holds process-wide static state and helpers shared across modules. The state covers per-launch
 * flags and the bottom-tab choice. The helpers read an invite link from the clipboard, check
 * installed packages, play a muted looping background video and check the login video. The public
 * static fields are plain unsynchronized values that setInitRandomPara and setInitTabData fill in
 * for readers elsewhere. setInitTabData acts on files and version keys that
 * DownloadImageUtils.downloadFile leaves behind. checkLoginVideoDownload compares the server's
 * answer with two config keys and hands actual downloads to WorkManager.
 */
package com.brarofen.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.common.CommonService;
import com.brarofen.common.bean.LoginVideoResp;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.mmkv.key.MmkvDataKey;
import com.brarofen.common.view.SplashVideoView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;

import java.io.File;
import java.util.Random;

/**
 * App 运行时的共用信息：数美配置、启动页与首页底部 tab 的状态、剪切板口令、登录页背景视频
 */
public class AppInfoUtil {

    /**
     * 数美反欺诈 SDK 的配置
     */
    public static final String ShuMeiOrganization = "YOUR_SHUMEI_ORGANIZATION";
    public static final String ShuMeiAppId = "YOUR_SHUMEI_APP_ID";
    public static final String ShuMeiPublicKey = "YOUR_SHUMEI_PUBLIC_KEY";

    /**
     * 本次启动是否已判断过启动页广告（只在冷启动时判断一次）
     */
    public static boolean checkSplash = false;

    /**
     * 首页底部是否使用下发的 tab 资源（BraroFenTab/ShowTab）及其文字颜色
     */
    public static boolean hasShowNewTab = false;
    /**
     * Copied from data storage by setInitTabData, whatever value hasShowNewTab takes.
     */
    public static String homeTabTextColorSelect = "";
    public static String homeTabTextColorNormal = "";

    /**
     * 本次启动的随机参数 [0, 100)，进程内只取一次
     */
    public static int randomPara = -1;

    /**
     * Only the first call picks a value; later calls keep it, so every reader sees the same number
     * until the process restarts.
     */
    public static void setInitRandomPara() {
        if (randomPara < 0) {
            randomPara = new Random().nextInt(100);
        }
    }

    /**
     * 进首页时决定底部 tab 用哪套资源：有新下载的资源包时先换到 ShowTab，再看版本与展示时间段（秒，0 为不限）
     */
    public static void setInitTabData() {
        MmkvDataUtils data = MmkvDataUtils.getInstance();
        String filesDir = AppContext.mAppContext.getFilesDir().getAbsolutePath();
        File showDir = new File(filesDir + "/BraroFenTab/ShowTab/");
        File downDir = new File(DownloadImageUtils.pathDownTab);
        int tabVer = data.readInt(MmkvDataKey.DATAKEY_BOTTOM_TAB_VERSION);
        int showVer = data.readInt(MmkvDataKey.DATAKEY_BOTTOM_SHOW_TAB_VERSION);
        // A swap needs a recorded download version, a different shown version and an existing
        // DownTab. Example: tabVer 3, showVer 2, DownTab present: ShowTab is deleted, DownTab is
        // renamed to ShowTab and showVer becomes 3. If the rename fails, showVer stays 2 and
        // hasShowNewTab ends false.
        if (tabVer > 0 && tabVer != showVer && downDir.exists()) {
            DownloadImageUtils.deleteDir(showDir);
            // renameTo needs the destination's parent to exist, and deleteDir may just have
            // removed ShowTab.
            showDir.getParentFile().mkdirs();
            if (downDir.renameTo(showDir)) {
                data.writeInt(MmkvDataKey.DATAKEY_BOTTOM_SHOW_TAB_VERSION, tabVer);
                showVer = tabVer;
            }
        }
        long start = data.readLong(MmkvDataKey.DATAKEY_BOTTOM_TAB_TIME_START);
        long end = data.readLong(MmkvDataKey.DATAKEY_BOTTOM_TAB_TIME_END);
        // Seconds, the same unit downloadFile stores. A start or end of 0 or less means no bound.
        // Example: start 1000, end 2000: now 1500 shows the new tab, now 2500 does not.
        long now = System.currentTimeMillis() / 1000;
        // The new tab is used only when the shown copy is the recorded version and its folder
        // still exists. A failed swap or a deleted folder falls back to the built-in tabs.
        hasShowNewTab = tabVer > 0 && showVer == tabVer && showDir.exists()
                && (start <= 0 || now >= start) && (end <= 0 || now <= end);
        homeTabTextColorSelect = data.readString(MmkvDataKey.DATAKEY_BOTTOM_TAB_TEXT_COLOR_SELECT);
        homeTabTextColorNormal = data.readString(MmkvDataKey.DATAKEY_BOTTOM_TAB_TEXT_COLOR_NORMAL);
    }

    /**
     * 用户已同意读剪切板（弹窗里点了确认，或服务端直接开启）
     */
    public static boolean hasClipboardPermissions() {
        // Reads the "HasClipboardPermissions" config flag; nothing in this class writes it.
        return MmkvConfigUtils.getInstance().readBoolean("HasClipboardPermissions");
    }

    /**
     * 剪切板授权弹窗只弹一次：点过确认或取消后不再弹
     */
    public static boolean allowOpenApplyClipboardPermissionsPop() {
        return !MmkvConfigUtils.getInstance().readBoolean("ClickClipboardPop");
    }

    /**
     * 剪切板里的口令（分享出去的 H5 链接）；取到后清空剪切板，同一口令只打开一次。没有时为 ""
     */
    public static String getPasswordInvite() {
        try {
            ClipboardManager clipboard = (ClipboardManager) AppContext.mAppContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null || !clipboard.hasPrimaryClip()) {
                return "";
            }
            ClipData clip = clipboard.getPrimaryClip();
            // Only the first item of the primary clip is examined.
            if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
                return "";
            }
            String text = clip.getItemAt(0).getText().toString().trim();
            // Text that is not an http or https link is left on the clipboard untouched.
            if (!text.startsWith("http://") && !text.startsWith("https://")) {
                return "";
            }
            // Clearing the clipboard is what makes the link open once: the next call finds empty
            // text and returns "".
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
            return text;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 是否装了包名为 packageName 的应用
     */
    public static boolean checkApkExist(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flag 0 asks for no extra info; the lookup serves only to see whether
            // NameNotFoundException is thrown.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 静音循环播放背景视频；播放出错时停在当前画面，不弹系统的出错框
     */
    public static void playVideo(SplashVideoView videoView, Context context, String videoPath, MediaPlayer.OnPreparedListener onPreparedListener) {
        if (videoView == null || TextUtils.isEmpty(videoPath)) {
            return;
        }
        videoView.setVideoURI(Uri.parse(videoPath));
        // Looping and mute are set on the MediaPlayer once it is prepared, and then the caller's
        // listener runs with the same player.
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(true);
            mp.setVolume(0f, 0f);
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
        });
        // Returning true marks the error handled, so VideoView shows no dialog and does not call
        // its completion listener.
        videoView.setOnErrorListener((mp, what, extra) -> true);
        videoView.start();
    }

    /**
     * 向服务端要登录页背景视频：和已下载的不同（或文件不在了）才交给 LoginVideoDownloadWorker 下载；
     * 服务端没有视频时清掉本地记录，登录页用安装包里的视频
     */
    public static void checkLoginVideoDownload() {
        CommonServiceFactory.getInstance()
                .createService(CommonService.class)
                .checkLoginVideoDownload()
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<LoginVideoResp>>() {
                    @Override
                    public void onNext(BaseResp<LoginVideoResp> response) {
                        super.onNext(response);
                        // On a non-zero code the local record is left as it is, so the login page
                        // keeps any video already saved.
                        if (response.getCode() != 0) {
                            return;
                        }
                        LoginVideoResp video = response.getData();
                        // A missing video, URL or md5 clears both keys, which sends the login page
                        // back to the video in the app package.
                        if (video == null || TextUtils.isEmpty(video.getVideo()) || TextUtils.isEmpty(video.getMd5())) {
                            MmkvConfigUtils.getInstance().writeString("login_video_info_json", "");
                            MmkvConfigUtils.getInstance().writeString("login_video_path", "");
                            return;
                        }
                        String path = MmkvConfigUtils.getInstance().readString("login_video_path");
                        LoginVideoResp saved = GsonUtil.fromJson(MmkvConfigUtils.getInstance().readString("login_video_info_json"), LoginVideoResp.class);
                        // Skips only when the id and md5 both match the saved record and the saved
                        // file still exists. Example: saved id 5 with md5 X, and the server sends
                        // id 5 with md5 X, but the file was deleted, so it downloads again. If the
                        // server sends id 6, it also downloads.
                        if (saved != null && saved.getId() == video.getId() && video.getMd5().equals(saved.getMd5())
                                && !TextUtils.isEmpty(path) && new File(path).exists()) {
                            return;
                        }
                        // These three input keys are the contract with LoginVideoDownloadWorker.
                        // Each qualifying response enqueues a new one-time request with no
                        // unique-work name.
                        Data input = new Data.Builder()
                                .putInt("downloadId", video.getId())
                                .putString("downloadUrl", video.getVideo())
                                .putString("downloadFileMd5", video.getMd5())
                                .build();
                        WorkManager.getInstance(AppContext.mAppContext)
                                .enqueue(new OneTimeWorkRequest.Builder(LoginVideoDownloadWorker.class)
                                        .setInputData(input)
                                        .build());
                    }
                });
    }
}
