package com.brarofen.rn.xflavor;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Map;

//该模块的代理 主要处理 1. mainfragment 2. 松手刷新
public interface IFragmentDelegate {

    void resetPosition();

    /**
     * 处理 platform mainfragment 初始化的url参数
     */
    void setInitData(Map<String, String> map);

    //解决场景 首页松手刷新 聊天室
    void onFinishRefresh();

    /**
     * platform
     */
    void onViewCreated(Context context, RecyclerView recyclerView, BaseQuickAdapter baseQuickAdapter);

    /**
     * Lifecycle hooks named after the host fragment callbacks. Anything set up in onViewCreated is
     * expected to be released in onDestroy.
     */
    void onDestroy();

    void onResume();

    void onPause();
}
