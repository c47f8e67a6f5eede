/*
 * Grows the onboarding hole from zero to its target radius over 1.5 seconds with a bouncing curve,
 * rebuilding the pointer triangle on every frame. It writes both into the OnboardingView fields
 * that its draw() reads, and sets no matrix or alpha on the transformation.
 */
package com.zalrito.view

import android.graphics.Path
import android.graphics.PointF
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.Transformation

import com.zalrito.R

class OnboardingViewHoleAnimation(
    private val onboardingView: OnboardingView,
    val toRadius: Float,
    val center: PointF
) : Animation() {
    val margin: Int = onboardingView.context.resources.getDimensionPixelSize(
        R.dimen.general_margin
    )

    init {
        duration = 1500
        interpolator = BounceInterpolator()
    }

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        // The radius follows the interpolated time, so the hole bounces as it reaches full size;
        // at an interpolated 0.5 with a 90px target the radius is 45px.
        val radius = (0 + toRadius * interpolatedTime)
        onboardingView.center = center
        onboardingView.holeRadius = radius
        onboardingView.trianglePath = Path()
        // Uses the same half-screen test as the tooltip placement, so the triangle lands on the
        // tooltip's side: above the hole pointing down in the lower half, below it pointing up
        // otherwise. It uses the final toRadius rather than the current radius, so the triangle
        // stays put while the hole bounces.
        if (center.y > onboardingView.context.resources.displayMetrics.heightPixels / 2) {
            onboardingView.trianglePath.moveTo(center.x, center.y - toRadius - this.margin)
            onboardingView.trianglePath.lineTo(
                center.x + 2 * margin / 3,
                center.y - toRadius - 2 * this.margin
            )
            onboardingView.trianglePath.lineTo(
                center.x - 2 * margin / 3,
                center.y - toRadius - 2 * this.margin
            )
            onboardingView.trianglePath.lineTo(center.x, center.y - toRadius - this.margin)
        } else {
            onboardingView.trianglePath.moveTo(center.x, center.y + toRadius + this.margin)
            onboardingView.trianglePath.lineTo(
                center.x + toRadius / 2,
                center.y + toRadius + 2 * this.margin
            )
            onboardingView.trianglePath.lineTo(
                center.x - toRadius / 2,
                center.y + toRadius + 2 * this.margin
            )
            onboardingView.trianglePath.lineTo(center.x, center.y + toRadius + this.margin)
        }
        onboardingView.requestLayout()
    }
}
