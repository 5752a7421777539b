/*
 * Builds each screen's content from a ViewBinding and runs one fixed setup sequence in onCreate.
 * An early-exit hook runs first. Then the binding is inflated and installed, the status-bar style
 * chosen by setBarType is applied, and initExtra, initViews, initListener and initData run in that
 * order. Subclasses supply only the binding and override the empty hooks they need. Low-memory and
 * trim callbacks are forwarded to SketchTools.
 */
package com.brarofen.android.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.jaeger.library.StatusBarUtil;
import com.brarofen.android.R;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.bitmap.SketchTools;

public abstract class BaseBindActivity<VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Null until onCreate inflates it, and stays null when beforesSetContentView returns true, so
     * getBinding cannot be relied on in that case.
     */
    private VB binding;

    public boolean notSetBar = false;

    public int TYPE_BAR_BLACK = 0;
    public int TYPE_BAR_WHITE = 1;
    public int TYPE_BAR_BLACK_NOALL = 2;
    public int TYPE_BAR_TRANSLATION = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keep-screen-on flag is added before any subclass hook runs, so it applies even when
        // the setup below is cut short.
        if (PlatformUtil.getPlatform().equals("124")){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Returning true skips the binding, the content view, the status bar and every init hook;
        // the subclass must then set up its own content.
        if (beforesSetContentView()) {
            return;
        }

        binding = onCreateViewBinding(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);
        if (isSetBarDefault()) {
            setStatus();
        }
        // The init hooks run only after setContentView, so overrides can use getBinding and the
        // bound views.
        initExtra();
        initViews();
        initListener();
        initData();
    }

    protected abstract VB onCreateViewBinding(LayoutInflater layoutInflater);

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

    /**
     * Each branch compares the value from setBarType; a value matching none of the four constants
     * leaves the status bar untouched.
     */
    private void setStatus() {
        if (setBarType() == TYPE_BAR_BLACK) {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setLightMode(this);

        } else if (setBarType() == TYPE_BAR_WHITE) {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setDarkMode(this);
        } else if (setBarType() == TYPE_BAR_BLACK_NOALL) {
            StatusBarUtil.setLightMode(this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(this, getResources().getColor(R.color.base_ffffff), 0);
        } else if (setBarType() == TYPE_BAR_TRANSLATION) {
            SystemUtil.hideStatusBar(this);
            if (!SystemUtil.hasNav(this)) {
                SystemUtil.transNavigationBar(this);
            }
        }

    }

    public boolean isSetBarDefault() {
        return true;
    }

    public VB getBinding() {
        return binding;
    }

    /**
     * commit schedules the transaction rather than running it at once, so the fragment is not yet
     * in the container when this method returns.
     */
    protected void addFragment(int containerId, Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(containerId, fragment, tag);
        ft.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        SketchTools.onLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        SketchTools.onTrimMemory(this, level);
    }

    /**
     * Mode numbers differ from the TYPE_BAR_* values: 1 applies the same setup as TYPE_BAR_BLACK,
     * 2 as TYPE_BAR_WHITE and 3 as TYPE_BAR_TRANSLATION. Nothing matches TYPE_BAR_BLACK_NOALL, and
     * any other mode does nothing.
     */
    public void setCurrentBarType(int mode) {
        if (mode == 1) {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setLightMode(this);

        } else if (mode == 2) {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setDarkMode(this);
        } else if (mode == 3) {
            SystemUtil.hideStatusBar(this);
            if (!SystemUtil.hasNav(this)) {
                SystemUtil.transNavigationBar(this);
            }
        }
    }
}
