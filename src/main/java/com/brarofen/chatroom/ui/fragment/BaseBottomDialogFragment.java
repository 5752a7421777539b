/*
 * A base for a DialogFragment that rises from the bottom of the screen at full width. Subclasses
 * give the layout and the view setup, and they may change how dark the screen behind becomes.
 * onCreateView drops the title bar and inflates the layout, and onViewCreated passes the inflated
 * root to initViews. onStart runs once the dialog window exists, and it sizes, places and dims
 * that window.
 */
package com.brarofen.chatroom.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 从底部弹出、宽度占满的弹窗基类：子类给出布局与初始化，可改背景变暗程度
 */
public abstract class BaseBottomDialogFragment extends DialogFragment {

    /**
     * 弹窗布局
     */
    protected abstract int getLayoutId();

    /**
     * 布局创建后初始化
     */
    protected abstract void initViews(View rootView);

    /**
     * 背景变暗程度 0~1
     */
    protected float getDialogDimAmount() {
        // This gives half darkening: 0 leaves what is behind untouched and 1 makes it fully dark.
        return 0.5f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog gets its content, so this is done
        // while the view is created. With no dialog or window, the step is skipped.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied in onStart, when the dialog window is ready; without a
        // dialog or window there is nothing to style.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        // A transparent background removes the default dialog frame, so only the layout's own
        // background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog takes the full width, its height follows the content, and it is pinned to the
        // bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // The attributes are read, changed and set back so the window applies the new dim amount.
        params.dimAmount = getDialogDimAmount();
        window.setAttributes(params);
    }
}
