/*
 * Deletes the Resources and Config directories under the app's external files directory, each on
 * its own background thread, and ignores every error. clearUnity3DRes returns at once, so deletion
 * may still be running afterward.
 */
package com.brarofen.usercenter.util;

import com.brarofen.yuewan.utils.DeleteFileUtil;

import com.brarofen.android.core.AppContext;

/**
 * Unity3D资源删除助手
 */
public class Unity3DResHelper {

    public static void clearUnity3DRes(){
        delCocosRes1();
        delCocosRes2();
    }

    private static void delCocosRes1(){
        try {
            // getExternalFilesDir(null) can return null when storage isn't available; the
            // exception is then swallowed and nothing is deleted.
            String path = AppContext.mAppContext.getExternalFilesDir(null).getAbsolutePath() + "/Resources";
            delCocosDirectory(path);
        }catch (Exception e){
        }
    }

    private static void delCocosRes2(){
        try {
            String path = AppContext.mAppContext.getExternalFilesDir(null).getAbsolutePath() + "/Config";
            delCocosDirectory(path);
        }catch (Exception e){
        }
    }

    /**
     * Each call starts a new thread, so both directories are deleted at the same time; failures
     * stay silent.
     */
    private static void delCocosDirectory(String path){
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    DeleteFileUtil.deleteDirectory(path);
                }catch (Exception e){
                }
            }
        }.start();
    }
}
