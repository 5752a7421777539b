/*
 * Base activity that sets a given layout resource, decorates its content view, and then runs the
 * page setup hooks in order: views, listeners, then state observation. Loading-state behaviour
 * comes from LoadingStateDelegate, and its view is released on destroy. Subclasses can pick one of
 * three system bar styles.
 */
package com.brarofen.android.ui.base

import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.jaeger.library.StatusBarUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.SystemUtil

abstract class BaseActivity(@LayoutRes private val layoutRes: Int) : AppCompatActivity(), LoadingState by LoadingStateDelegate(),
    OnReloadListener, Decorative,IPageSetUp {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (PlatformUtil.getPlatform() == "124").let {
            if (it) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        setContentView(layoutRes)

        // Must follow setContentView so that the content view exists to be decorated.
        decorateContentView(this, this)

        setUpView()
        setUpListener()
        observeState()
    }

    open fun setCurrentBarType(type: Int){
        // 1 gives a transparent light-mode bar, 2 a transparent dark-mode bar, and 3 hides the
        // status bar; any other value changes nothing.
        when (type) {
            1 -> {

                StatusBarUtil.setTransparentForImageViewInFragment(this, null)

                StatusBarUtil.setLightMode(this)
            }
            2 -> {
                StatusBarUtil.setTransparentForImageViewInFragment(this, null)

                StatusBarUtil.setDarkMode(this)
            }
            3 -> {
                SystemUtil.hideStatusBar(this)
                if (!SystemUtil.hasNav(this))
                    SystemUtil.transNavigationBar(this)
            }
        }
    }

    override fun onDestroy() {
        // The loading-state view is released before the superclass teardown runs.
        releaseLoadingStateView()
        super.onDestroy()
    }
}
