/*
 * Shows a guide image next to a target view by adding two views straight onto the activity's decor
 * view: a full-screen overlay and a small image centred on the target plus an offset. This
 * singleton holds both views only through weak references. dismissGuide removes whichever of them
 * is still attached and clears both references. A touch-down on either view posts a dismissal.
 * isShowing checks only whether the image still has a parent.
 */
package com.brarofen.chatroom.guide

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView

import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.chatroom.R

import java.lang.ref.WeakReference

object ChatRoomActivityGuideManager {

    /**
     * Size in dp, converted to pixels with the screen density; for example, density 3 gives 90 px.
     */
    private const val GUIDE_VIEW_SIZE = 30

    /**
     * Weak references mean the singleton does not keep the views, or the activity behind them,
     * reachable once they are gone.
     */
    private var guideViewRef: WeakReference<ImageView>? = null
    private var overlayViewRef: WeakReference<View>? = null

    fun showGuide(activity: Activity?, targetView: View?, offsetX: Float = 10f, offsetY: Float = -5f) {
        // Nothing is shown for a finishing or destroyed activity, a null target, or a target that
        // is not VISIBLE.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed && targetView != null
            && targetView.visibility == View.VISIBLE
        ) {
            val parentView = activity.window.decorView
            if (parentView is ViewGroup) {
                // Any previous guide is removed first, so repeated calls never stack a second
                // overlay and image.
                dismissGuide()

                val scale = activity.resources.displayMetrics.density
                val guideViewSize: Int = (GUIDE_VIEW_SIZE * scale).toInt()
                val location = IntArray(2)
                // Screen coordinates of the target are used directly as margins inside the decor
                // view.
                targetView.getLocationOnScreen(location)

                // Full-screen overlay that dismisses the guide on the first touch
                val overlayView = View(activity)
                overlayView.setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                overlayView.setOnTouchListener(View.OnTouchListener { view, event ->
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Removal is posted rather than done inline, so the view is not detached
                        // from its parent while this touch event is still being dispatched to it.
                        view.post(Runnable { this.dismissGuide() })
                    }
                    // Returning false leaves the event unconsumed, so the tap that dismisses the
                    // guide can still reach the views underneath.
                    false
                })
                overlayViewRef = WeakReference<View>(overlayView)
                // The overlay is added before the image, so the image is drawn above it and gets
                // its own touches.
                parentView.addView(overlayView)

                val guideView = ImageView(activity)
                val imageLayoutParams = FrameLayout.LayoutParams(guideViewSize, guideViewSize)
                // Example: target x 100, width 200, offsetX 10, density 3 gives 100 + 100 + 30 =
                // 230 px. For the top margin, y 500, height 80, offsetY -5 gives 500 + 40 - 15 =
                // 525 px.
                imageLayoutParams.leftMargin = location[0] + (targetView.width / 2) + ((offsetX * scale).toInt())
                imageLayoutParams.topMargin = (location[1] + (targetView.height / 2)) + ((offsetY * scale).toInt())
                guideView.setLayoutParams(imageLayoutParams)

                GlideApp.with(guideView.getContext()).load(R.drawable.room_ic_guide_room_act_pop).into(guideView)
                guideView.setOnTouchListener(View.OnTouchListener { view, event ->
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        view.post(Runnable { this.dismissGuide() })
                    }
                    false
                })
                guideViewRef = WeakReference<ImageView>(guideView)
                parentView.addView(guideView)
            }
        }
    }

    fun dismissGuide() {
        // One variable is reused to hold the parent of each view in turn.
        var parentView: ViewParent?
        if (guideViewRef != null) {
            val guideView: View? = guideViewRef!!.get()
            if (guideView != null) {
                parentView = guideView.getParent()
                if (parentView is ViewGroup) {
                    parentView.removeView(guideView)
                }
            }
        }
        // Both references are cleared even when the view was already detached or collected, so a
        // later call starts from an empty state.
        guideViewRef = null
        if (overlayViewRef != null) {
            val overlayView: View? = overlayViewRef!!.get()
            if (overlayView != null) {
                parentView = overlayView.getParent()
                if (parentView is ViewGroup) {
                    parentView.removeView(overlayView)
                }
            }
        }
        overlayViewRef = null
    }

    /**
     * Only the image is checked; the overlay's state is not consulted.
     */
    fun isShowing(): Boolean {
        val guideView: View? = if (guideViewRef != null) guideViewRef!!.get() else null
        return guideView?.getParent() != null
    }
}
