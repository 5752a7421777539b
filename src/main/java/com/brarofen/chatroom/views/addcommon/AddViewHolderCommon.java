package com.brarofen.chatroom.views.addcommon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A view that a room adds to its root layout on demand (AddViewByWebView, a web page): it makes
 * its view, finds its parts, takes data, margins and typed values, and is released with the room.
 */
public abstract class AddViewHolderCommon {

    public abstract View getAddView(Context context, ViewGroup parent, AddViewByWebView.AndroidJsCallback callback);

    public abstract void initView(View baseView);

    public abstract WebView getWebView();

    public abstract void initEvent();

    public abstract Object getViewData(int type);

    public abstract void setViewData(int type, Object data);

    public abstract void setMargin(View baseView, int left, int top, int right, int bottom);

    public abstract void initData(String data);

    public abstract void onDestory();
}
