/*
 * Subclass of NoDoubleClickListener that seals onNoDoubleClick and forwards every call to
 * onNoQuickClick, the only method subclasses implement.
 */
package com.brarofen.chatroom.inter;

import android.view.View;

import com.brarofen.android.ui.adapter.NoDoubleClickListener;

/**
 * 防快速连点的点击监听，间隔判断同 {@link NoDoubleClickListener}
 */
public abstract class NoQuickClickListener extends NoDoubleClickListener {

    @Override
    public final void onNoDoubleClick(View v) {
        onNoQuickClick(v);
    }

    public abstract void onNoQuickClick(View v);
}
