/*
 * Global flags for the guide flow, read and written without synchronization; both start false.
 */
package com.brarofen.android.uitl.leyuan;

/**
 * 乐园新手引导的运行状态：是否处于引导流程（进入房间后结束），引导界面是否正在显示（显示时不弹出全局 H5 弹窗）
 */
public class LyConfigUtils {
    public static boolean isGuideModul = false;
    public static boolean isShowingGuide = false;
}
