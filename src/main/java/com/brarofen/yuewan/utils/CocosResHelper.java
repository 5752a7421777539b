/*
 * Decides when to wipe locally downloaded cocos resources under the app's files/remote-assets1
 * directory. A forced call skips the version check; otherwise deletion happens only on first run
 * or after the app version name changes, and the new name is stored first. Before deleting, up to
 * the first seven lines of project.manifest are scanned for a keep marker, and finding it prevents
 * deletion. The directory removal itself runs on a new background thread, so callers return before
 * the files are gone.
 */
package com.brarofen.yuewan.utils;

import android.text.TextUtils;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class CocosResHelper {

    /**
     * 强制时直接清理旧cocos资源；
     * 否则当本地存储的版本号为空或与当前版本号不同时，记录当前版本号并清理旧cocos资源
     */
    public static void checkCocosRes(boolean isForce) {
        // The forced branch is empty on purpose of flow: it falls through to delCocosRes without
        // reading or updating the stored version name.
        if (isForce) {

        } else {
            // 读取本地存储的App之前的版本号
            String lastVersionName = MmkvConfigUtils.getInstance().readString("APP_VERSION_NAME");
            String nowVersionName = AppUtil.getVersionName();
            // 全新安装时，lastVersionName会为空
            if (TextUtils.isEmpty(lastVersionName) || !nowVersionName.equals(lastVersionName)) {
                MmkvConfigUtils.getInstance().writeString("APP_VERSION_NAME", nowVersionName);
            } else {
                return;
            }
        }
        delCocosRes();
    }

    private static void delCocosRes() {
        try {
            String filePath = AppContext.mAppContext.getFilesDir().getAbsolutePath() + "/remote-assets1"+ "/project.manifest";

            File file=new File(filePath);
            // Defaults to deleting, so a missing, non-file, unreadable or failing manifest all
            // lead to removal of the directory.
            boolean isNeedDelOldRes = true;
            if(file.exists()){
                if(file.isFile()){
                    if (file.canRead()) {
                        try {
                            FileReader fr=new FileReader(file);
                            BufferedReader bf=new BufferedReader(fr);
                            String str;
                            // 按行读取前7行，找到保留标记则不删除旧资源
                            str = bf.readLine();
                            int index = 0;
                            // index runs 0 to 6, so at most seven lines are checked; the marker
                            // must match exactly, including the space after the colon and the
                            // quoted "1".
                            while (str != null && index<7) {
                                if(str.contains("\"isNeedDelOldRes\": \"1\"")){
                                    isNeedDelOldRes = false;
                                    break;
                                }
                                str = bf.readLine();
                                index = index + 1;
                            }
                            // 对应于new FileReader
                            fr.close();
                            // 对应于new BufferedReader
                            bf.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
            if(isNeedDelOldRes){
                String assetsPath = AppContext.mAppContext.getFilesDir().getAbsolutePath() + "/remote-assets1";
                // Any exception in this method is caught and ignored, so a failure here never
                // reaches the caller of checkCocosRes.
                delCocosDirectory(assetsPath);
            }
        }catch(Exception e){

        }
    }

    /**
     * Starts a new thread per call and returns immediately; failures inside deleteDirectory are
     * silently ignored, and callers get no completion signal.
     */
    private static void delCocosDirectory(String delCocosDiectory){
        final String cocosDiectory = delCocosDiectory;
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    DeleteFileUtil.deleteDirectory(cocosDiectory);
                }catch (Exception e){
                }

            }
        }.start();
    }
}
