/*
 * Serves as the common parent of the app's layout-based screens. It handles the content view, the
 * status bar look and the keep-screen-on flag in one place, so subclasses only override hooks.
 * mContext is set before any hook runs, and setBarType decides which of the four bar styles
 * setStatus applies.
 */
package com.brarofen.android.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jaeger.library.StatusBarUtil;
import com.brarofen.android.R;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.SystemUtil;

/**
 * Base activity for layout-id screens. onCreate asks beforesSetContentView first (true ends
 * onCreate there), sets getContentViewId as content, applies the status bar style of setBarType
 * unless isSetBarDefault is false, then calls initExtra, initViews, initListener and initData, in
 * that order.
 */
public abstract class BaseAppActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The four values setStatus understands. Any other value returned by setBarType leaves the
     * status bar untouched.
     */
    public static final int TYPE_BAR_BLACK = 0;
    public static final int TYPE_BAR_WHITE = 1;
    public static final int TYPE_BAR_BLACK_NOALL = 2;
    public static final int TYPE_BAR_TRANSLATION = 3;

    /**
     * Set to this activity at the start of onCreate, so it is non-null in every init hook.
     */
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Added before beforesSetContentView, so the flag applies even when that hook ends
        // onCreate early.
        if ("124".equals(PlatformUtil.getPlatform())) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (beforesSetContentView()) {
            return;
        }
        setContentView(getContentViewId());
        // A subclass that styles the bar itself returns false from isSetBarDefault, which skips
        // setStatus entirely.
        if (isSetBarDefault()) {
            setStatus(setBarType());
        }
        initExtra();
        initViews();
        initListener();
        initData();
    }

    protected abstract int getContentViewId();

    /**
     * Runs before the content view is set; returning true skips the content view and every init
     * hook.
     */
    protected boolean beforesSetContentView() {
        return false;
    }

    protected void initExtra() {
    }

    protected void initViews() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected int setBarType() {
        return TYPE_BAR_BLACK;
    }

    public boolean isSetBarDefault() {
        return true;
    }

    private void setStatus(int barType) {
        // BLACK and WHITE both make the status bar transparent over the content and differ only in
        // light versus dark mode.
        if (barType == TYPE_BAR_BLACK) {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setLightMode(this);
        } else if (barType == TYPE_BAR_WHITE) {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setDarkMode(this);
        } else if (barType == TYPE_BAR_BLACK_NOALL) {
            // Unlike the first two styles, this one keeps the bar opaque, filled with base_ffffff
            // at a statusBarAlpha of 0.
            StatusBarUtil.setLightMode(this);
            // setSystemUiVisibility replaces all earlier visibility flags with just
            // LIGHT_STATUS_BAR.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(this, getResources().getColor(R.color.base_ffffff), 0);
        } else if (barType == TYPE_BAR_TRANSLATION) {
            // Hides the status bar, and makes the navigation bar translucent only when
            // SystemUtil.hasNav returns false.
            SystemUtil.hideStatusBar(this);
            if (!SystemUtil.hasNav(this)) {
                SystemUtil.transNavigationBar(this);
            }
        }
    }

    /**
     * Adds rather than replaces, so two calls with the same container stack two fragments.
     * commit() throws IllegalStateException if the activity's state is already saved.
     */
    protected void addFragment(int containerId, Fragment fragment, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(containerId, fragment, tag);
        ft.commit();
    }

    /**
     * An empty default, so a subclass can pass this as a click listener and override it only when
     * needed.
     */
    @Override
    public void onClick(View v) {
    }
}
