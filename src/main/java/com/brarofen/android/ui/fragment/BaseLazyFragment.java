/*
 * Defers a fragment's first data load until three things hold: the activity has been created, the
 * fragment is visible, and loading has not happened yet. setUserVisibleHint and onResume update
 * visibility and call onVisible, which reaches loadData. onActivityCreated marks the fragment
 * prepared and replays a hint that arrived earlier. The root view is cached across view
 * destruction, so by default initData and initListener run once per instance while initView runs
 * on every view creation.
 */
package com.brarofen.android.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseLazyFragment extends Fragment implements View.OnClickListener {

    protected Activity activity;
    protected boolean mIsVisible = false; //当前Fragment是否可见
    protected View rootView;

    private boolean ifHasInUserVisibleHint = false;
    private boolean mIsFirst = true;
    private boolean mIsPrepared; //Fragment的View加载完毕的标记

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws.
        activity = (Activity) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsPrepared = true;
        // A visibility hint can arrive before this point, when mIsPrepared is still false and
        // loadData does nothing, so the check is repeated once the fragment is prepared.
        if (ifHasInUserVisibleHint) {
            lazyFragmentData();
        }
        Log.d("test_lazy", "执行了：onActivityCreated");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {

            // A cached view may still be attached to its old container, and Android allows a view
            // only one parent, so it is detached before being returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            initView();

        } else {
            rootView = inflater.inflate(getLayoutResId(), container, false);
            initView();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cache also resets mIsFirst, so the next view is inflated afresh and data
        // loads again on the next visible, prepared state.
        if (!retainCachedRootViewAfterDestroyView()) {
            rootView = null;
            mIsFirst = true;
        }
    }

    /**
     * fragment destroyView 后 View是否继续缓存、默认继续缓存
     */
    protected boolean retainCachedRootViewAfterDestroyView() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ifHasInUserVisibleHint = true;
        lazyFragmentData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume marks the fragment visible without consulting getUserVisibleHint, so a fragment
        // that never gets a hint still loads on its first resume.
        mIsVisible = true;
        onVisible();
    }

    public void lazyFragmentData() {
        if (getUserVisibleHint()) {//fragment可见时
            Log.d("test_lazy", "TOP -- mIsPrepared:" + mIsPrepared + " ;mIsVisible:" + mIsVisible + " ;mIsFirst:" + mIsFirst);
            mIsVisible = true;
            onVisible();
        } else {
            Log.d("test_lazy", "BOTTOM -- mIsPrepared:" + mIsPrepared + " ;mIsVisible:" + mIsVisible + " ;mIsFirst:" + mIsFirst);
            mIsVisible = false;
            onInvisible();
        }
    }

    protected void loadData() {
        // Clearing mIsFirst after the calls keeps later visibility changes from loading a second
        // time.
        if (mIsPrepared && mIsVisible && mIsFirst) {
            initData();
            initListener();
            mIsFirst = false;
        }
    }

    protected void onVisible() {
        loadData();
    }

    protected void onInvisible() {

    }

    /**
     * 获取fragment布局文件id
     */
    @LayoutRes
    protected abstract int getLayoutResId();

    protected void initView() {
    }

    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 加载数据
     */
    protected abstract void initData();

    /**
     * Falls back to getActivity when onAttach has not set the field; the result is still null
     * while the fragment is detached.
     */
    public Context getFragmentContext() {
        if (activity == null) {
            activity = getActivity();
        }
        return activity;
    }

    public Activity getFragmentActivity() {
        if (activity == null) {
            activity = getActivity();
        }
        return activity;
    }

}
