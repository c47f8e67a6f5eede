/*
 * Wraps Glide so a URL is delivered as a drawable to a callback. The load's lifetime follows the
 * given context through Glide.with.
 */
package com.zalrito.imagetools.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * ImageLoader on Glide. A failed or cleared load calls nothing back.
 */
class GlideImageLoader(private val context: Context) : ImageLoader {

    override fun load(url: String?, callback: (Drawable) -> Unit) {
        Glide.with(context)
            .load(url)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    callback(resource)
                }

                // The target keeps no reference to the drawable, so there is nothing to release
                // here.
                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
    }
}
