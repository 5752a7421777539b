/*
 * Makes sure video, PAG, audio, music and other resource files exist in the app cache directory,
 * checking each one on disk, optionally against an MD5, and otherwise starting an OkDownload
 * transfer through RoomGiftDownUtils. A resource type code picks the base folder through
 * getFileFolder, optionally with a second folder, and the file name comes either from a hash of
 * the URL or from a request tag. Results reach callers through the ReadyToPlay callback: once per
 * single file, or once per DownloadTaskBean after none of its resources is still pending. The
 * static downRetryMaps counter, shared by all fileReady calls, limits per URL how often a broken
 * resumable download is restarted.
 */
package com.brarofen.android.uitl.giftutils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.exception.OkGoException;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.brarofen.android.R;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.DownloadResBean;
import com.brarofen.android.entity.DownloadTaskBean;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.FileUtil;
import com.brarofen.android.uitl.ThreadUtils;
import com.brarofen.android.uitl.md5.MD5Utils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.HashMap;

public class RoomGiftUtils {
    /**
     * Retry counts per URL for fileReady downloads that fail with a broken-resume error. An entry
     * exists only from the first such error until a finish, a removal or the give-up case, and
     * every read and write of it happens inside a ThreadUtils.runOnUiThread block.
     */
    private static HashMap<String,Integer> downRetryMaps = new HashMap<>();
    /**
     * The base folders are built once, when the class loads, from the app cache directory, so
     * AppContext.mAppContext must already be set before any member of this class is first used.
     */
    public static final String VIDEO_BASE_PATH = AppContext.mAppContext.getCacheDir() +"/BraroFenFiles/Video/";
    public static final String PAG_BASE_PATH = AppContext.mAppContext.getCacheDir() +"/BraroFenFiles/Pag/";

    public static final String AUDIO_BASE_PATH = AppContext.mAppContext.getCacheDir() +"/BraroFenFiles/Audio/";

    public static final String MUSIC_BASE_PATH = AppContext.mAppContext.getCacheDir() +"/BraroFenFiles/Music/";
    public static final String OTHER_BASE_PATH = AppContext.mAppContext.getCacheDir() +"/BraroFenFiles/Other/";


    /**
     * Resource type codes chosen by callers; getFileFolder maps each one to a base folder, and
     * VIDEO_TYPE's folder is also the fallback for unknown codes.
     */
    public static final int VIDEO_TYPE = 0;
    public static final int PAG_TYPE = 1;

    public static final int AUDIO_TYPE = 2;

    public static final int OTHER_TYPE = 3;

    public static final int MUSIC_TYPE = 4;
    /**
     * LRC_TYPE and PIT_TYPE share the music folder with MUSIC_TYPE and differ only by the _lrc or
     * _pit suffix that getMusicFileNameByUrl adds to the file name.
     */
    public static final int LRC_TYPE = 5;
    public static final int PIT_TYPE = 6;



    /**
     * Both methods default to doing nothing, so an implementer overrides only the variant its
     * caller uses: the single-file methods call the one-argument form and the task methods call
     * the form carrying the request tag.
     */
    public interface ReadyToPlay{
        default void readyToFinish(boolean isReady){}

        default void readyToFinish(String roomGiftTag,boolean isReady){}
    }

    /**
     * 礼物准备状态
     */
    public static void readyToPlay(Context context, String roomGiftTag, String giftUrl, int readyTag, int txetId, String giftMd5, ReadyToPlay readyToPlay){
        // An empty URL, or too little free internal memory, reports false at once without touching
        // the disk or starting a download.
        if (TextUtils.isEmpty(giftUrl)){
            if (readyToPlay!=null){
                readyToPlay.readyToFinish(false);
            }
            return;
        }
        if (!FileUtil.isAvailableInternalMemory(100)) {
            BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.disk_is_full));
            if (readyToPlay!=null){
                readyToPlay.readyToFinish(false);
            }
            return;
        }
        if (ifExistsByVideoUrl(giftUrl)){
            //如果礼物URL存在,判断MD5是否存在,如果MD5存在那么判断是否一致,如果不一致删除文件,重新下载.如果MD5不存在,那么直接返回准备完毕
            if (TextUtils.isEmpty(giftMd5) || calculateMD5(new File(VIDEO_BASE_PATH + getFileNameByUrl(giftUrl))).equals(giftMd5)) {
                readyToPlay.readyToFinish(true);
                return;
            } else {
                // On a hash mismatch the OkDownload task for this URL is removed and the file
                // deleted, so the download below starts fresh instead of going on with the stale
                // task or file.
                OkDownload.getInstance().removeTask(giftUrl);
                FileUtil.deleteFile(new File(VIDEO_BASE_PATH + getFileNameByUrl(giftUrl)));
            }
        }
        // Reached when the file is missing or was just deleted; the file counts as ready only when
        // the finished transfer's current size equals its total size, so a short transfer reports
        // false.
        RoomGiftDownUtils.downloadVideoFile(giftUrl, new DownloadListener(giftUrl) {
            @Override
            public void onStart(Progress progress) {

            }

            @Override
            public void onRemove(Progress progress) {

            }

            @Override
            public void onProgress(Progress progress) {

            }

            @Override
            public void onError(Progress progress) {
                if (readyToPlay!=null)readyToPlay.readyToFinish(false);
            }

            @Override
            public void onFinish(File file, Progress progress) {
                if (readyToPlay!=null){
                    if (progress!=null && progress.currentSize == progress.totalSize) {
                        readyToPlay.readyToFinish(true);
                    }else{
                        readyToPlay.readyToFinish(false);
                    }
                }
            }
        });
    }
    /**
     * Streams the file in 8 KB chunks into an MD5 digest and writes each of the 16 digest bytes as
     * two lowercase hex digits, giving a 32-character string. Any failure, such as a missing file,
     * prints the trace and returns an empty string, which never equals a non-empty expected hash.
     */
    public static String calculateMD5(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            FileInputStream fis = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            byte[] md5 = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) {
                sb.append(String.format("%02x", b));
            }
            fis.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Builds the cache name from the MD5 string of the whole URL, query included, plus the
     * lowercased extension. For a URL ending in gift.MP4?v=2 the query is cut off to leave
     * gift.MP4, the text after the last dot gives mp4, and the result is the hash followed by
     * .mp4. If the path has no dot, lastIndexOf gives -1 and the whole query-less URL becomes the
     * extension.
     */
    public static String getFileNameByUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String fileName = url.split("\\?")[0];
        fileName = fileName.substring(fileName.lastIndexOf(".")+1).toLowerCase();
        fileName = MD5Utils.getStringMD5(url)+"."+fileName;
        return fileName;
    }

    /**
     * Names music resources by request tag rather than by URL hash, so the name does not depend on
     * the URL's host or query. With tag song1, LRC_TYPE and a URL ending in words.LRC the name is
     * song1_lrc.lrc, while MUSIC_TYPE would give song1.lrc.
     */
    public static String getMusicFileNameByUrl(String requestTag, int resType,String url) {
        if (TextUtils.isEmpty(url)) return "";
        String fileName = url.split("\\?")[0];
        fileName = fileName.substring(fileName.lastIndexOf(".")+1).toLowerCase();
        if (resType == LRC_TYPE){
            fileName = requestTag+"_lrc"+"."+fileName;
        }else if (resType == PIT_TYPE){
            fileName = requestTag+"_pit"+"."+fileName;
        }else{
            fileName = requestTag+"."+fileName;
        }
        return fileName;
    }

    /**
     * Checks only whether a file named exactly requestTag exists in the type folder plus
     * secondFolder; no extension is appended and no hash is checked.
     */
    public static boolean ifMusicExistsByTag(int type, String secondFolder, String requestTag) {
        if (TextUtils.isEmpty(requestTag)) return false;
        File file = new File(getFileFolder(type,secondFolder) + requestTag);
        return file.exists();
    }

    /**
     * A resource that asks for an MD5 check but carries no MD5 counts as missing, so it is always
     * downloaded again. Otherwise the file must exist and, when checking is on, its hash must
     * match.
     */
    public static boolean ifMusicExistsByRes(String secondFolder,DownloadResBean downloadResBean) {
        if (TextUtils.isEmpty(downloadResBean.getUrl())) return false;
        if (downloadResBean.getCheckMds()) {
            if (TextUtils.isEmpty(downloadResBean.getMd5())) {
                return false;
            }
        }
        File file = new File(getFileFolder(downloadResBean.getResType(),secondFolder) +
                getMusicFileNameByUrl(secondFolder,downloadResBean.getResType(), downloadResBean.getUrl()));
        if (!file.exists()) {
            return false;
        }
        if (!downloadResBean.getCheckMds()){
            return true;
        }else{
            return downloadResBean.getMd5().equals(calculateMD5(file));
        }
    }

    /**
     * Produces the same name as getFileNameByUrl for the same URL.
     */
    public static String getVideoNameByUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String fileName = url.split("\\?")[0];
        fileName = fileName.substring(fileName.lastIndexOf(".")+1).toLowerCase();
        fileName = MD5Utils.getStringMD5(url)+"."+fileName;
        return fileName;
    }

    /**
     * A presence check in the video folder only; readyToPlay does the hash comparison itself.
     */
    public static boolean ifExistsByVideoUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        File file = new File(VIDEO_BASE_PATH + getFileNameByUrl(url));
        return file.exists();
    }

    /**
     * 文件准备状态
     */
    public static void fileReady(Context context, int resType, String giftUrl, ReadyToPlay readyToPlay){
        // Unlike readyToPlay, an empty URL or a full disk returns without calling readyToPlay, and
        // an existing file is accepted on presence alone, with no MD5 check.
        if (TextUtils.isEmpty(giftUrl)){
            return;
        }
        if (!FileUtil.isAvailableInternalMemory(100)) {
            BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.disk_is_full));
            return;
        }
        if (ifExistsByUrl(resType,giftUrl)){
            readyToPlay.readyToFinish(true);
            return;
        }
        Log.d("status",RoomGiftDownUtils.getTaskStatu(giftUrl)+"TASK:"+"video_app_url");
        // Downloads into the folder for resType. Every non-empty listener body is posted with
        // ThreadUtils.runOnUiThread, so the shared retry map and the callback are handled inside
        // those posted blocks.
        RoomGiftDownUtils.downloadFile(resType,giftUrl, new DownloadListener(giftUrl) {
            @Override
            public void onStart(Progress progress) {

            }

            @Override
            public void onRemove(Progress progress) {
                // A removed task drops its retry count, so a later request for the URL starts
                // counting again.
                ThreadUtils.runOnUiThread(()->{
                    if (downRetryMaps != null) {
                        downRetryMaps.remove(giftUrl);
                    }
                });
            }

            @Override
            public void onProgress(Progress progress) {

            }

            @Override
            public void onError(Progress progress) {
                ThreadUtils.runOnUiThread(()-> {
                    // Only a broken-resume error is retried: one whose message equals OkGo's
                    // BREAKPOINT_EXPIRED or BREAKPOINT_NOT_EXIST message, or that mentions calling
                    // restart(). Any other error goes straight to reporting false.
                    if (progress != null && progress.exception != null && ((OkGoException.BREAKPOINT_EXPIRED().getMessage() != null &&
                            OkGoException.BREAKPOINT_EXPIRED().getMessage().equals(progress.exception.getMessage())) || (OkGoException.BREAKPOINT_NOT_EXIST().getMessage() != null &&
                            OkGoException.BREAKPOINT_NOT_EXIST().getMessage().equals(progress.exception.getMessage())) ||
                            (progress.exception.getMessage() != null && progress.exception.getMessage().contains("please call the method restart()")))){
                        // Trace for one URL: the first such error stores 1 and restarts, and the
                        // next two raise the count to 2 and 3 and restart again. The fourth finds
                        // 3, removes both the entry and the task, and falls through to report
                        // false. Each restart returns early, so nothing is reported while a retry
                        // is pending.
                        if (downRetryMaps != null) {
                            if (!downRetryMaps.containsKey(giftUrl)) {
                                downRetryMaps.put(giftUrl,1);
                                OkDownload.request(giftUrl,OkGo.get(giftUrl)).restart();
                                Log.e("RoomGiftUtils","OkDownload Retry1");
                                return;
                            } else {
                                int retryCount = downRetryMaps.get(giftUrl);
                                if (retryCount < 3) {
                                    int tryCount = retryCount+1;
                                    downRetryMaps.put(giftUrl,tryCount);
                                    OkDownload.request(giftUrl,OkGo.get(giftUrl)).restart();
                                    Log.e("RoomGiftUtils","OkDownload Retry"+tryCount);
                                    return;
                                } else {
                                    downRetryMaps.remove(giftUrl);
                                    OkDownload.request(giftUrl,OkGo.get(giftUrl)).remove();
                                    Log.e("RoomGiftUtils","OkDownload Error");
                                }
                            }
                        }
                    }
                    readyToPlay.readyToFinish(false);
                });
            }

            @Override
            public void onFinish(File file, Progress progress) {
                ThreadUtils.runOnUiThread(()-> {
                    // Success clears the retry count before reporting true, so later failures of
                    // the same URL get the full number of retries.
                    if (downRetryMaps != null) {
                        downRetryMaps.remove(giftUrl);
                    }
                    readyToPlay.readyToFinish(true);
                });
            }
        });

    }
    /**
     * Maps a type code to its base folder. MUSIC, LRC and PIT share one folder, and VIDEO_TYPE or
     * any unrecognised code falls back to the video folder.
     */
    public static String getFileFolder(int resType){
        String path = VIDEO_BASE_PATH;
        if (resType == PAG_TYPE){
            path = PAG_BASE_PATH;
        }else if (resType == AUDIO_TYPE){
            path = AUDIO_BASE_PATH;
        }else if (resType == MUSIC_TYPE || resType == LRC_TYPE || resType == PIT_TYPE){
            path = MUSIC_BASE_PATH;
        }else if (resType==OTHER_TYPE){
            path = OTHER_BASE_PATH;
        }
        return path;
    }

    /**
     * Uses the same mapping as getFileFolder(int), then appends secondFolder and a trailing slash
     * when it is non-empty. For MUSIC_TYPE and folder album7 the result is the music base path
     * followed by album7/.
     */
    public static String getFileFolder(int type, String secondFolder) {

        String path = VIDEO_BASE_PATH;
        if (type == PAG_TYPE){
            path = PAG_BASE_PATH;
        }else if (type == AUDIO_TYPE){
            path = AUDIO_BASE_PATH;
        }else if (type == MUSIC_TYPE || type == LRC_TYPE || type == PIT_TYPE){
            path = MUSIC_BASE_PATH;
        }else if (type==OTHER_TYPE){
            path = OTHER_BASE_PATH;
        }
        if (!TextUtils.isEmpty(secondFolder)) {
            return path + secondFolder +"/";
        } else {
            return path ;
        }
    }

    /**
     * A presence-only check using the type folder and the hashed URL name from getFileNameByUrl.
     */
    public static boolean ifExistsByUrl(int resType,String url) {
        if (TextUtils.isEmpty(url)) return false;
        File file = new File(getFileFolder(resType) + getFileNameByUrl(url)) ;
        return file.exists();
    }

    /**
     * Follows the same rules as ifMusicExistsByRes, but looks for the hashed URL name in the type
     * folder with no second folder. No URL, or a required but absent MD5, means missing. An
     * existing file passes outright when checking is off, and otherwise only on a hash match.
     */
    public static boolean ifExistsByUrl(DownloadResBean downloadResBean) {
        if (TextUtils.isEmpty(downloadResBean.getUrl())) return false;
        if (downloadResBean.getCheckMds()){
            if (TextUtils.isEmpty(downloadResBean.getMd5())){
                return false;
            }
        }
        File file = new File(getFileFolder(downloadResBean.getResType()) + getFileNameByUrl(downloadResBean.getUrl())) ;
        if (!file.exists()){
            return false;
        }else{
            if (!downloadResBean.getCheckMds()){
                return true;
            }
            return downloadResBean.getMd5().equals(calculateMD5(file));
        }
    }

    /**
     * 下载任务
     */
    public static void downLoadRes(DownloadTaskBean downloadTaskBean,ReadyToPlay readyToPlay){
        // A null task or an empty resource list reports false, using an empty tag when there is no
        // task to read one from.
        if (downloadTaskBean ==null || downloadTaskBean.getDownloadRes().isEmpty()){
            if (readyToPlay!=null){
                readyToPlay.readyToFinish(downloadTaskBean==null?"":downloadTaskBean.getRequestTag(),false);
            }
            return;
        }
        if (!FileUtil.isAvailableInternalMemory(100)) {
            BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.disk_is_full));
            if (readyToPlay!=null){
                readyToPlay.readyToFinish(downloadTaskBean.getRequestTag(),false);
            }
            return;
        }
        // ukNum counts the resources that need a download; resources already on disk are marked 1
        // straight away so checkDownLoadComeplete treats them as done.
        int ukNum = 0;
        for (DownloadResBean downloadResBean:downloadTaskBean.getDownloadRes()){
            if (ifExistsByUrl(downloadResBean)){
                //文件已存在且MD5校验通过(或无需校验),直接标记为下载完成,否则重新下载
                downloadResBean.setDownLoadState(1);
            }else {
                ukNum ++;
                // Each download gets the URL, the task's request tag and the type folder. Its
                // listener records this resource's state and then asks checkDownLoadComeplete
                // whether the whole task has settled.
                RoomGiftDownUtils.downloadRes(downloadResBean.getUrl(),downloadTaskBean.getRequestTag(),getFileFolder(downloadResBean.getResType()), new DownloadListener(downloadResBean.getUrl()) {
                    @Override
                    public void onStart(Progress progress) {

                    }

                    @Override
                    public void onRemove(Progress progress) {

                    }

                    @Override
                    public void onProgress(Progress progress) {

                    }

                    @Override
                    public void onError(Progress progress) {
                        // Failure marks the resource -1. The state change and the completeness
                        // check run in the same posted block, so the check always sees this
                        // update.
                        ThreadUtils.runOnUiThread(()->{
                            downloadResBean.setDownLoadState(-1);
                            checkDownLoadComeplete(downloadTaskBean,readyToPlay);
                        });
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        ThreadUtils.runOnUiThread(()->{
                            // A finish with fewer bytes than the total counts as failed, the same
                            // size rule that readyToPlay uses.
                            if (progress!=null && progress.currentSize == progress.totalSize) {
                                downloadResBean.setDownLoadState(1);
                            }else{
                                downloadResBean.setDownLoadState(-1);
                            }
                            checkDownLoadComeplete(downloadTaskBean,readyToPlay);
                        });
                    }
                });
            }
        }
        // With nothing to download, no listener will ever call checkDownLoadComeplete, so success
        // is reported here. Otherwise the report comes from the last listener to settle.
        if (ukNum ==0 && readyToPlay!=null){
            readyToPlay.readyToFinish(downloadTaskBean.getRequestTag(),true);
        }
    }

    /**
     * 净音下载任务
     */
    public static void downLoadMusicRes(DownloadTaskBean downloadTaskBean,ReadyToPlay readyToPlay){
        // Follows downLoadRes step for step, except that files go into the type folder plus the
        // task's second folder and are named from the request tag by getMusicFileNameByUrl instead
        // of by URL hash.
        if (downloadTaskBean ==null || downloadTaskBean.getDownloadRes().isEmpty()){
            if (readyToPlay!=null){
                readyToPlay.readyToFinish(downloadTaskBean==null?"":downloadTaskBean.getRequestTag(),false);
            }
            return;
        }
        if (!FileUtil.isAvailableInternalMemory(100)) {
            BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.disk_is_full));
            if (readyToPlay!=null){
                readyToPlay.readyToFinish(downloadTaskBean.getRequestTag(),false);
            }
            return;
        }
        int ukNum = 0;
        for (DownloadResBean downloadResBean:downloadTaskBean.getDownloadRes()){
            if (ifMusicExistsByRes(downloadTaskBean.getSecondFolder(),downloadResBean)){
                //文件已存在且MD5校验通过(或无需校验),直接标记为下载完成,否则重新下载
                downloadResBean.setDownLoadState(1);
            }else {
                ukNum ++;
                // The path and name are worked out here and passed to
                // RoomGiftDownUtils.downloadRes along with the URL and request tag.
                String filepath = getFileFolder(downloadResBean.getResType(),downloadTaskBean.getSecondFolder());
                String filename = getMusicFileNameByUrl(downloadTaskBean.getRequestTag(),downloadResBean.getResType(), downloadResBean.getUrl());
                RoomGiftDownUtils.downloadRes(downloadResBean.getUrl(),downloadTaskBean.getRequestTag(),filepath,
                        filename, new DownloadListener(downloadResBean.getUrl()) {
                    @Override
                    public void onStart(Progress progress) {

                    }

                    @Override
                    public void onRemove(Progress progress) {

                    }

                    @Override
                    public void onProgress(Progress progress) {

                    }

                    @Override
                    public void onError(Progress progress) {
                        ThreadUtils.runOnUiThread(()->{
                            downloadResBean.setDownLoadState(-1);
                            checkDownLoadComeplete(downloadTaskBean,readyToPlay);
                        });
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        ThreadUtils.runOnUiThread(()->{
                            if (progress!=null && progress.currentSize == progress.totalSize) {
                                downloadResBean.setDownLoadState(1);
                            }else{
                                downloadResBean.setDownLoadState(-1);
                            }
                            checkDownLoadComeplete(downloadTaskBean,readyToPlay);
                        });
                    }
                });
            }
        }
        // Gives the same early success report as downLoadRes when every resource was already
        // present.
        if (ukNum ==0 && readyToPlay!=null){
            readyToPlay.readyToFinish(downloadTaskBean.getRequestTag(),true);
        }
    }

    /**
     * Returns silently while any resource still has state 0, so only a call made after every
     * resource has settled reports anything. The result is true only when all are 1: with three
     * resources at 1, -1 and 1 the count is 2 of 3 and false is reported.
     */
    private static void checkDownLoadComeplete(DownloadTaskBean downloadTaskBean,ReadyToPlay readyToPlay){
        int comleteNum = 0;
        for (DownloadResBean downloadResBean:downloadTaskBean.getDownloadRes()){
            if (downloadResBean.getDownLoadState() == 0){
                return;
            }
            if (downloadResBean.getDownLoadState() == 1){
                comleteNum++;
            }
        }
        if (readyToPlay!=null)readyToPlay.readyToFinish(downloadTaskBean.getRequestTag(),comleteNum==downloadTaskBean.getDownloadRes().size());
    }

    /**
     * Looks each task up under its URL joined with the request tag and removes it with true, which
     * in OkDownload also deletes the downloaded file. Resources with no such task are skipped.
     */
    public static void cancelDownLoadTask(DownloadTaskBean downloadTaskBean){
        if (downloadTaskBean ==null || downloadTaskBean.getDownloadRes()==null || downloadTaskBean.getDownloadRes().isEmpty()){
            return;
        }
        for (DownloadResBean downloadResBean:downloadTaskBean.getDownloadRes()){
            DownloadTask task = OkDownload.getInstance().getTask(downloadResBean.getUrl()+downloadTaskBean.getRequestTag());
            if (task!=null){
                task.remove(true);
            }
        }
    }

    /**
     * True only when both the write and the read external storage permissions are granted to the
     * context.
     */
    public static boolean ifHasExternalPermiss(Context context){
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
