/*
 * Loads remote drawables into Glide targets and drives a profile banner animation.
 * setupProfileTopBanner offsets a view and shrinks it almost to nothing. The showProfileTopBanner
 * variants then recolor the background, set the text, bounce the view to full size and later
 * shrink it back to hiddenTranslationY; the FrameLayout variant also grows two circle views.
 */
package com.zalrito.shared.extensions.view

import android.app.Activity
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorInt

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.zalrito.shared.extensions.activity.isAlive

/**
 * Loads image [Drawable] object with url [url].
 * If the context is an [Activity], it is loaded only while the activity is alive.
 *
 * Drawable is delivered to [target], not to the view.
 */
fun TextView.loadDrawable(url: String?, target: CustomTarget<Drawable>) {
    when (val context = context) {
        is Activity -> {
            // Skips loading while the activity is finishing, destroyed or recreating, because
            // Glide rejects a destroyed activity; in that case target gets no callback.
            if (context.isAlive()) {
                Glide.with(context).load(url).into(target)
            }
        }
        else -> {
            Glide.with(context).load(url).into(target)
        }
    }
}

/**
 * Prepares the collapsed state that showProfileTopBanner grows from.
 */
fun ViewGroup.setupProfileTopBanner(translationY: Float) {
    this.translationY = translationY
    this.scaleX = 0.0001f
    this.scaleY = 0.0001f
}

fun TextView.showProfileSentence(startDelay: Long = 0) {
    this.makeVisible()
}

fun TextView.hideProfileSentence(startDelay: Long = 0) {
    this.makeGone()
}

fun TextView.showProfileTopBanner(
    text: String,
    @ColorInt color: Int,
    hiddenTranslationY: Float
) {
    // mutate gives this view its own drawable state, so recoloring does not change other views
    // sharing the background; equal gradient colors give a solid fill.
    val drawable = this.background.mutate()
    if (drawable is GradientDrawable) {
        drawable.setColors(intArrayOf(color, color))
        this.background = drawable
    }
    this.text = text

    this.translationY = 0f
    // Timeline from the call: the view grows from 500 to 1000 ms, then the end action waits 7000
    // ms and shrinks it over 500 ms, so it is hidden at about 8500 ms.
    this.animate()
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setInterpolator(BounceInterpolator())
        .setDuration(500)
        .setStartDelay(500)
        .withEndAction {
            this.animate()
                .translationY(hiddenTranslationY)
                .scaleX(0.0001f)
                .scaleY(0.0001f)
                .setStartDelay(7000)
                .setDuration(500)
                .start()
        }
        .start()

    this.makeVisible()
}

fun FrameLayout.showProfileTopBanner(
    textView: TextView,
    text: String,
    leftCircle: View,
    rightCircle: View,
    @ColorInt color: Int,
    hiddenTranslationY: Float
) {
    val drawable = this.background.mutate()
    if (drawable is GradientDrawable) {
        drawable.setColors(intArrayOf(color, color))
        this.background = drawable
    }
    textView.text = text
    this.translationY = 0f
    // Timeline from the call: the banner reaches full size at 1000 ms, both circles grow tenfold
    // from 2000 to 2800 ms, and the banner shrinks from 7000 to 7500 ms.
    this.animate()
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setInterpolator(BounceInterpolator())
        .setDuration(500)
        .setStartDelay(500)
        .withEndAction {
            leftCircle.animate()
                .scaleY(10f)
                .scaleX(10f)
                .setStartDelay(1000)
                .setDuration(800)
                .start()
            rightCircle.animate()
                .scaleY(10f)
                .scaleX(10f)
                .setStartDelay(1000)
                .setDuration(800)
                .start()
            this.animate()
                .translationY(hiddenTranslationY)
                .scaleX(0.0001f)
                .scaleY(0.0001f)
                .setStartDelay(6000)
                .setDuration(500)
                .start()
        }
        .start()

    this.makeVisible()
}
