/*
 * A four-item menu from pop_bgm_set. The callback is fixed at construction and cannot be replaced
 * later. With a null callback, every item still closes the menu but does nothing else.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.View;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 背景音乐页右上角的设置菜单：新建歌单、编辑歌单、扫描本地音乐、规则说明。
 * 点一项先关闭菜单，再交给 {@link BGMSetBack}。
 */
public class BaseBGMSetPop extends BasePopupWindow {

    private final BGMSetBack back;

    public BaseBGMSetPop(Context context, BGMSetBack back) {
        super(context);
        this.back = back;
        // The listeners read the final field, which holds the same callback as the constructor
        // argument.
        findViewById(R.id.tv_bgm_new_list).setOnClickListener(v -> { dismiss(); if (this.back != null) this.back.clickNewList(); });
        findViewById(R.id.tv_bgm_edit).setOnClickListener(v -> { dismiss(); if (this.back != null) this.back.clickEdit(); });
        findViewById(R.id.tv_bgm_load_location).setOnClickListener(v -> { dismiss(); if (this.back != null) this.back.clickLoadLocation(); });
        findViewById(R.id.tv_bgm_notify).setOnClickListener(v -> { dismiss(); if (this.back != null) this.back.clickNotify(); });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_bgm_set);
    }

    /**
     * Implemented by the host page. Each method matches one menu item and is called only after the
     * menu has been dismissed.
     */
    public interface BGMSetBack {
        void clickNewList();

        void clickEdit();

        void clickLoadLocation();

        void clickNotify();
    }
}
