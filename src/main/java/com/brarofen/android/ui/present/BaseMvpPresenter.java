/*
 * The view is held weakly so the presenter does not keep the page alive; getView also returns null
 * once the view has been collected.
 */
package com.brarofen.android.ui.present;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * MVP 中 Presenter 的基类：持有页面的 Context，并以弱引用持有 View；attachView 之前与 detachView
 * 之后 getView() 返回 null，请求回来时据此判断页面是否还在
 */
public abstract class BaseMvpPresenter<V> {
    protected Context mContext;
    private WeakReference<V> mViewRef;

    public BaseMvpPresenter(Context context) {
        this.mContext = context;
    }

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }
}
