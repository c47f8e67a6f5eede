/*
 * Grows both small rings linearly to their full 185-degree sweep over smallDuration, passing the
 * large rings' full sweeps so those stay complete. At interpolated time 0.5, each small ring is at
 * 92.5 degrees.
 */
package com.zalrito.components.splash

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation

class SmallRingsSplashViewAnimation(private val ringsView: RingsSplashView) : Animation() {

    init {
        duration = RingsSplashView.smallDuration
        interpolator = LinearInterpolator()
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val leftSmallAngle = 0f + (ringsView.leftSmallEndAngle - ringsView.leftSmallStartAngle) * interpolatedTime
        val rightSmallAngle = 0f + (ringsView.rightSmallEndAngle - ringsView.rightSmallStartAngle) * interpolatedTime
        ringsView.setAngles(ringsView.leftEndAngle - ringsView.leftStartAngle,
                ringsView.rightEndAngle - ringsView.rightStartAngle,
                leftSmallAngle, rightSmallAngle)
        ringsView.requestLayout()
    }
}
