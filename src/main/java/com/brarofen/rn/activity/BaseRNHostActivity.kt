/*
 * Hosts a React Native root view inside an AppCompat activity and forwards lifecycle, new-intent,
 * activity-result, back, key-up and permission events to an RNHostDelegate. During onCreate the
 * subclass hooks provideHostSpec and provideLaunchOptions are called once each, after the window
 * bars are styled, to mount the delegate, and its root view then becomes the content view. Because
 * the delegate is lateinit, every forwarding override expects onCreate to have finished first.
 * Permission requests keep their listener until the delegate reports the result as handled.
 */
package com.brarofen.rn.activity

import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.modules.core.PermissionListener
import com.brarofen.rn.activity.core.RNHostSpec
import com.brarofen.rn.embed.RNHostDelegate

abstract class BaseRNHostActivity : AppCompatActivity(), DefaultHardwareBackBtnHandler, PermissionAwareActivity {

    /**
     * Assigned only in onCreate, so any override reached before then would throw on this lateinit
     * access.
     */
    private lateinit var hostDelegate: RNHostDelegate
    /**
     * Holds the listener from the latest requestPermissions call; a newer request replaces it, and
     * the request code is not stored with it.
     */
    private var permissionListener: PermissionListener? = null

    protected abstract fun provideHostSpec(): RNHostSpec

    /**
     * Launch options handed to the React root; defaults to the intent extras.
     */
    protected open fun provideLaunchOptions(): Bundle? {
        return intent?.extras
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyReactHostSystemBars()
        // The delegate has to exist and be mounted before setContentView, because the content view
        // is the root view it produced while mounting.
        hostDelegate = RNHostDelegate(
            hostActivity = this,
            backHandler = this,
        )
        hostDelegate.mount(
            hostSpec = provideHostSpec(),
            launchOptions = provideLaunchOptions(),
        )
        setContentView(hostDelegate.getReactRootView())
    }

    /**
     * Content fits the system windows under an opaque white status bar with dark icons.
     */
    private fun applyReactHostSystemBars() {
        val w = window
        WindowCompat.setDecorFitsSystemWindows(w, true)
        w.statusBarColor = Color.WHITE
        WindowInsetsControllerCompat(w, w.decorView).isAppearanceLightStatusBars = true
    }

    override fun onPause() {
        super.onPause()
        hostDelegate.onHostPause()
    }

    override fun onResume() {
        super.onResume()
        hostDelegate.onHostResume()
    }

    override fun onDestroy() {
        // The delegate is unmounted before the activity's own teardown runs.
        hostDelegate.unmount()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        hostDelegate.onActivityResult(requestCode = requestCode, resultCode = resultCode, data = data)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        hostDelegate.onNewIntent(intent)
    }

    /**
     * Calls the superclass directly, since calling this class's onBackPressed would send the press
     * back to the delegate again.
     */
    override fun invokeDefaultOnBackPressed() {
        super.onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The delegate receives every back press; it was given this activity as backHandler, which
        // gives it invokeDefaultOnBackPressed for the default behaviour.
        hostDelegate.onBackPressed()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true when the delegate consumes the key keeps the default key handling from
        // also running.
        if (hostDelegate.onKeyUp(keyCode = keyCode)) {
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun requestPermissions(
        permissions: Array<out String>,
        requestCode: Int,
        listener: PermissionListener?,
    ) {
        permissionListener = listener
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The stored listener is passed along, and it is cleared only when the delegate reports
        // the result as handled, so an unrelated request code leaves it waiting.
        val handled = hostDelegate.dispatchPermissionsResult(
            requestCode = requestCode,
            permissions = permissions,
            grantResults = grantResults,
            permissionListener = permissionListener,
        )
        if (handled) {
            permissionListener = null
        }
    }

    override fun checkPermission(permission: String, pid: Int, uid: Int): Int {
        // Only the calling process's own pid and uid are checked for real; for example, another
        // process's pid always yields PERMISSION_DENIED.
        return if (pid == Process.myPid() && uid == Process.myUid()) {
            checkSelfPermission(permission)
        } else {
            PERMISSION_DENIED
        }
    }

    /**
     * Plain pass-through that satisfies the PermissionAwareActivity contract;
     * shouldShowRequestPermissionRationale below does the same.
     */
    override fun checkSelfPermission(permission: String): Int {
        return super.checkSelfPermission(permission)
    }

    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return super.shouldShowRequestPermissionRationale(permission)
    }
}
