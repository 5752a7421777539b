/*
 * Every method has a default, so even an empty anonymous class is a valid listener.
 */
package com.brarofen.android.inter;

/**
 * Vap 动画播放的回调：开始播放、播放完成、失败（下载或播放出错）。都有空的默认实现，只需覆写关心的
 */
public interface VapInter {
    default void vapStart() {
    }

    default void vapSuccess() {
    }

    default void vapFail() {
    }
}
