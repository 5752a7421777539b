/*
 * Thumbnail size limit taken from the system display width; for example, 1080 pixels wide gives
 * 540.
 */
package com.brarofen.nim.uikit.session.viewholder;

import android.content.res.Resources;

/**
 * 图片、视频消息的缩略图尺寸
 */
public abstract class MsgViewHolderThumbBase {

    /**
     * 缩略图最长边：屏幕宽度的一半
     */
    public static int getImageMaxEdge() {
        return Resources.getSystem().getDisplayMetrics().widthPixels / 2;
    }
}
