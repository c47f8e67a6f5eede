/*
 * Hides its view as GONE when the animation ends, so the view no longer takes layout space, and
 * start and repeat do nothing.
 */
package com.zalrito.components.registerslider

import android.view.View
import android.view.animation.Animation

class SwipeRightAnimationListener internal constructor(private val animatedView: View) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {
        animatedView.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {

    }
}
