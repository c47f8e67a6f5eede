package com.zalrito.shared.extensions.view

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.zalrito.shared.extensions.activity.isAlive

/**
 * Loads image with url [url].
 * If the context is an [Activity], its life cycle is validated before loading.
 */
fun ImageView.loadImage(url: String?) {
    // Activity contexts go through the overload that checks isAlive, since Glide.with throws for a
    // destroyed activity.
    when (val context = context) {
        is Activity -> {
            loadImage(context, url)
        }
        else -> {
            // Other contexts load with no lifecycle check.
            Glide.with(context).load(url).into(this)
        }
    }
}

/**
 * Loads image with specific [url].
 */
fun ImageView.loadImage(fragment: Fragment, url: String?) {
    // The request follows the fragment's lifecycle, so no activity check is made.
    Glide.with(fragment).load(url).into(this)
}

/**
 * Loads image with specific [url].
 * Validates the Activity life cycle to prevent crash on destroyed context.
 */
fun ImageView.loadImage(activity: Activity, url: String?) {
    // When the activity is not alive nothing is loaded and the view keeps its current image.
    if (activity.isAlive()) {
        Glide.with(activity)
            .load(url)
            .into(this)
    }
}

/**
 * asGif comes before load so the request decodes an animated GIF; same aliveness rule as
 * loadImage.
 */
fun ImageView.loadGif(activity: Activity, url: String?) {
    if (activity.isAlive()) {
        Glide.with(activity)
            .asGif()
            .load(url)
            .into(this)
    }
}

fun ImageView.loadGif(fragment: Fragment, url: String?) {
    Glide.with(fragment)
        .asGif()
        .load(url)
        .into(this)
}

/**
 * Loads image with url [url] and [placeholderRes] as both placeholder and error resources.
 * If the context is an [Activity], its life cycle is validated before loading.
 */
fun ImageView.loadImage(url: String?, @DrawableRes placeholderRes: Int) {
    // Same routing as loadImage(url): only Activity contexts get the aliveness check.
    when (val context = context) {
        is Activity -> {
            loadImage(context, url, placeholderRes)
        }
        else -> {
            // placeholderRes shows while loading and stays if the load fails.
            Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(this)
        }
    }
}

/**
 * Loads image with specific [url] and [placeholderRes] as both placeholder and error resources.
 * Validates the Activity life cycle to prevent crash on destroyed context.
 */
fun ImageView.loadImage(activity: Activity, url: String?, @DrawableRes placeholderRes: Int) {
    // If not alive, neither the placeholder nor the image is applied.
    if (activity.isAlive()) {
        Glide.with(activity)
            .load(url)
            .placeholder(placeholderRes)
            .error(placeholderRes)
            .into(this)
    }
}

/**
 * Loads image [Drawable] object with url [url].
 * If the context is an [Activity], its life cycle is validated before loading.
 *
 * Drawable is delivered to [target], not to the view.
 */
fun ImageView.loadDrawable(url: String?, target: CustomTarget<Drawable>) {
    // The result goes only to target; the view supplies just its context.
    when (val context = context) {
        is Activity -> {
            loadDrawable(context, url, target)
        }
        else -> {
            Glide.with(context).load(url).into(target)
        }
    }
}

/**
 * Loads image [Drawable] object with url [url].
 * Validates the Activity life cycle to prevent crash on destroyed context.
 *
 * Drawable is delivered to [target], not to the view.
 */
fun ImageView.loadDrawable(activity: Activity, url: String?, target: CustomTarget<Drawable>) {
    // When not alive, target gets no callback at all, so callers must not wait for one.
    if (activity.isAlive()) {
        Glide.with(activity).load(url).into(target)
    }
}

/**
 * Loads [Bitmap] from [url].
 * If the context is an [Activity], its life cycle is validated before loading.
 *
 * Bitmap is delivered to [target], not to the view.
 */
fun ImageView.loadBitmap(url: String?, target: CustomTarget<Bitmap>) {
    // asBitmap yields a Bitmap instead of a Drawable; routing matches loadDrawable.
    when (val context = context) {
        is Activity -> {
            loadBitmap(context, url, target)
        }
        else -> {
            Glide.with(context).asBitmap().load(url).into(target)
        }
    }
}

/**
 * Loads [Bitmap] from [url].
 * Validates the Activity life cycle to prevent crash on destroyed context.
 *
 * Bitmap is delivered to [target], not to the view.
 */
fun ImageView.loadBitmap(activity: Activity, url: String?, target: CustomTarget<Bitmap>) {
    if (activity.isAlive()) {
        Glide.with(activity).asBitmap().load(url).into(target)
    }
}

/**
 * Loads [Bitmap] from [url] within the [fragment] life cycle.
 *
 * Bitmap is delivered to [target], not to the view.
 */
fun ImageView.loadBitmap(fragment: Fragment, url: String?, target: CustomTarget<Bitmap>) {
    // Follows the fragment's lifecycle, with no activity check.
    Glide.with(fragment).asBitmap().load(url).into(target)
}
