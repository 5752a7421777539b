/*
 * A stateless singleton that forwards non-empty text to Toaster; the static show is a shortcut for
 * getInstance().showToast.
 */
package com.brarofen.android.uitl;

import android.text.TextUtils;

import com.brarofen.android.core.AppContext;
import com.hjq.toast.Toaster;

/**
 * 全局吐司，经 Toaster 显示（样式与位置在 AppLifecyclesImpl 中设置）；可在任意线程调用，空文本不显示
 */
public class BaseToastUtils {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile BaseToastUtils instance;

    private BaseToastUtils() {
    }

    public static BaseToastUtils getInstance() {
        if (instance == null) {
            synchronized (BaseToastUtils.class) {
                if (instance == null) {
                    instance = new BaseToastUtils();
                }
            }
        }
        return instance;
    }

    public static void show(CharSequence text) {
        getInstance().showToast(text);
    }

    public void showToast(CharSequence text) {
        // TextUtils.isEmpty is true for both null and zero-length text.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toaster.show(text);
    }

    public void showToast(int resId) {
        // Resolves the string through AppContext.mAppContext, which must already be set.
        showToast(AppContext.mAppContext.getString(resId));
    }

    public void showLongToast(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toaster.showLong(text);
    }
}
