/*
 * Visibility helpers for views, in receiver and argument forms, plus a helper that puts the theme
 * ripple in the foreground.
 */
package com.zalrito.shared.extensions.view

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat

fun View.makeVisible() {
  this.visibility = View.VISIBLE
}

fun View.makeInvisible() {
  this.visibility = View.INVISIBLE
}

fun View.makeGone() {
  this.visibility = View.GONE
}

/** The same three, called with the view as an argument (makeGone(binding.btAction)). */
@JvmName("makeVisibleView")
fun makeVisible(view: View) = view.makeVisible()

/**
 * Each JvmName prevents a clash, since the extension and this function would both compile to a
 * static method taking a View.
 */
@JvmName("makeInvisibleView")
fun makeInvisible(view: View) = view.makeInvisible()

@JvmName("makeGoneView")
fun makeGone(view: View) = view.makeGone()

/**
 * Resolves the attribute, following references, to a drawable resource id, then loads that
 * drawable as the foreground.
 */
fun View.addForegroundRipple() {
  val outValue = TypedValue()
  context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
  foreground = ContextCompat.getDrawable(context, outValue.resourceId)
}
