/*
 * Grows both large rings linearly from nothing to their full 290-degree sweep over bigDuration. It
 * keeps the small rings hidden by passing zero for them and asks the view to lay out again each
 * frame.
 */
package com.zalrito.components.splash

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation

class RingsSplashViewAnimation(private val ringsView: RingsSplashView) : Animation() {

    init {
        duration = RingsSplashView.bigDuration
        interpolator = LinearInterpolator()
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val leftAngle = 0f + (ringsView.leftEndAngle - ringsView.leftStartAngle) * interpolatedTime
        val rightAngle = 0f + (ringsView.rightEndAngle - ringsView.rightStartAngle) * interpolatedTime
        ringsView.setAngles(leftAngle, rightAngle, 0f,0f)
        ringsView.requestLayout()
    }
}
