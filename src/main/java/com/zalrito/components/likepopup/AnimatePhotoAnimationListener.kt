/*
 * Cleans up after a photo animation: when it ends, the animated image view is detached from its
 * parent and the activity's real photo is made fully opaque again.
 */
package com.zalrito.components.likepopup

import android.view.ViewGroup
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatImageView

class AnimatePhotoAnimationListener(
    private val imageView: AppCompatImageView?,
    private val activity: LikePopupActivity
) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        // Drop the temporary animated copy and show the real photo again
        val parent: ViewGroup? = imageView?.parent as? ViewGroup
        parent?.removeView(imageView)
        activity.binding.ivPhoto.alpha = 1f

        // Removing a child changes the view tree, so the root is re-laid out and both views get a
        // redraw posted to the UI thread.
        activity.binding.vgLikeRoot.requestLayout()
        activity.binding.vgLikeRoot.postInvalidate()
        activity.binding.ivPhoto.postInvalidate()
    }

    override fun onAnimationStart(animation: Animation) {
    }
}
