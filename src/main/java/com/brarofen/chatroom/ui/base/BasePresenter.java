/*
 * Gives presenters one shared error toast through the BaseToastUtils singleton. The view argument
 * is checked only for null and is otherwise unused.
 */
package com.brarofen.chatroom.ui.base;

import android.text.TextUtils;

import com.brarofen.android.uitl.BaseToastUtils;

/**
 * MVP 中 Presenter 的基类
 */
public abstract class BasePresenter implements IBasePresenter {

    /**
     * 提示网络请求失败：有服务端给的信息时提示该信息，否则提示通用的网络异常。view 为空时不提示。
     */
    protected void showNetworkError(IBaseView<?> view, String msg) {
        if (view == null) {
            return;
        }
        BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(msg) ? "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5" : msg);
    }
}
