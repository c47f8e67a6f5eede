/*
 * Glide target that sends a finished drawable into Compose state and records the path it came
 * from. Both states come from the caller, and this class only sets their values.
 */
package com.zalrito.components.registerslider.components

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class MorePhotosImageTarget6(private val path: String, private val imageState: MutableState<Drawable?>, private val pathState: MutableState<String>): CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // Nulling the image before the path means readers never get the previous drawable together
        // with this path.
        imageState.value = null
        pathState.value = path
        imageState.value = resource
    }

    /**
     * Glide clearing this target leaves the states as they are.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
