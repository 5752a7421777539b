/*
 * A custom view that embeds a React Native root in any layout of an AppCompatActivity. bind finds
 * the activity from the view's context and replaces any previous host with a newly mounted
 * RNHostDelegate. It then adds the delegate's root view at full size and ties resume, pause and
 * destroy of the given LifecycleOwner to that delegate. unbind reverses these steps and also runs
 * on ON_DESTROY and on detach from the window, so a view that is detached and reattached needs
 * another bind.
 */
package com.brarofen.rn.embed

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.brarofen.rn.activity.core.RNHostSpec
import com.brarofen.rn.launch.RNLaunchEmbed
import com.brarofen.rn.launch.host.RNLaunchRequest
import com.brarofen.rn.launch.toHostSpec

/**
 * View form of the RN host. The hosting activity must be an [AppCompatActivity].
 */
class RNHostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var delegate: RNHostDelegate? = null
    private var lifecycleObserver: LifecycleEventObserver? = null
    private var boundLifecycleOwner: LifecycleOwner? = null

    /**
     * True from a successful bind until the next unbind.
     */
    fun isBound(): Boolean = delegate != null

    /**
     * Overload for launch requests; when no launch options are passed, they are built from the
     * request.
     */
    internal fun bind(
        lifecycleOwner: LifecycleOwner,
        request: RNLaunchRequest,
        launchOptions: Bundle? = RNLaunchEmbed.buildInitialProps(request),
    ) = bind(lifecycleOwner, request.toHostSpec(), launchOptions)

    fun bind(
        lifecycleOwner: LifecycleOwner,
        hostSpec: RNHostSpec,
        launchOptions: Bundle? = null,
    ) {
        // Resolved before unbind, so a context without an AppCompatActivity throws while the
        // current host is still in place.
        val activity = findHostActivity(context)
        unbind()

        val newDelegate = RNHostDelegate(
            hostActivity = activity,
            backHandler = RNHostDelegate.backHandlerFor(activity),
        )
        // The delegate is stored only after mount returns, so an exception during mount leaves the
        // view unbound.
        newDelegate.mount(hostSpec, launchOptions)
        delegate = newDelegate

        // Clears old children so that only the new root view is shown.
        removeAllViews()
        addView(
            newDelegate.getReactRootView(),
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT),
        )

        attachLifecycle(lifecycleOwner)
    }

    /**
     * Calling this while unbound only clears children, because each step checks for null.
     */
    fun unbind() {
        detachLifecycle()
        delegate?.unmount()
        delegate = null
        removeAllViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        delegate?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns false when unbound; when bound, the delegate consumes the press.
     */
    fun onBackPressed(): Boolean = delegate?.onBackPressed() == true

    /**
     * Any previous observer is removed first, so the view never follows two owners at once.
     */
    private fun attachLifecycle(lifecycleOwner: LifecycleOwner) {
        detachLifecycle()
        boundLifecycleOwner = lifecycleOwner
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> delegate?.onHostResume()
                Lifecycle.Event.ON_PAUSE -> delegate?.onHostPause()
                // When the owner is destroyed the view fully unbinds, which also removes this
                // observer.
                Lifecycle.Event.ON_DESTROY -> unbind()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        lifecycleObserver = observer
        // Resumes the host directly when binding happens while the owner is already resumed.
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            delegate?.onHostResume()
        }
    }

    private fun detachLifecycle() {
        lifecycleObserver?.let { observer -> boundLifecycleOwner?.lifecycle?.removeObserver(observer) }
        lifecycleObserver = null
        boundLifecycleOwner = null
    }

    override fun onDetachedFromWindow() {
        unbind()
        super.onDetachedFromWindow()
    }

    /**
     * Walks the ContextWrapper chain through baseContext, because a view's context may wrap the
     * activity, for example in a themed context. Throws IllegalStateException when no
     * AppCompatActivity is found.
     */
    private fun findHostActivity(context: Context): AppCompatActivity {
        var current = context
        while (current is ContextWrapper) {
            if (current is AppCompatActivity) return current
            current = current.baseContext
        }
        throw IllegalStateException("RNHostView \u5fc5\u987b\u653e\u5728 AppCompatActivity \u5185")
    }
}
