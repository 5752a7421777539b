package com.brarofen.chatroom.views

import android.view.animation.Interpolator

/**
 * Scale-in of the result cards: runs past the end value and settles back, so a card pops into
 * place (tension 1.5, as an overshoot).
 */
class CustomInterpolator : Interpolator {
    private val tension = 1.5f

    override fun getInterpolation(input: Float): Float {
        val t = input - 1.0f
        return t * t * ((tension + 1) * t + tension) + 1.0f
    }
}
