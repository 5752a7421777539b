/*
 * Save result callback with one method for each outcome.
 */
package com.brarofen.android.uitl.bitmap;

/**
 * 图片保存的结果（在主线程回调）
 */
public interface OnResultCallback {
    void onSuccess();

    void onFailure();
}
