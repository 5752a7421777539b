/*
 * When the motion transition settles on the next state, waits 100 ms and then pulses the image. It
 * grows to 1.1 times its size over 300 ms and returns to normal over 200 ms.
 */
package com.brarofen.post.fragment

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import com.google.android.material.imageview.ShapeableImageView
import com.brarofen.group.R

private class CpMatchTransitionListener(private val iv4: ShapeableImageView?) :
    TransitionAdapter() {
    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
        if (currentId == R.id.next) {
            // With no image the listener does nothing.
            if (iv4 != null) {
                iv4.postDelayed({
                    iv4.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300)
                        .withEndAction {
                            iv4.animate().scaleX(1.0f).scaleY(1.0f)
                                .setDuration(200).start()
                        }.start()
                }, 100)
            }
        }
    }
}
