package com.zalrito.imagetools.imageloader

import android.graphics.drawable.Drawable

/**
 * Loads an image by URL off the screen's own image views, e.g. to run face detection on it; the
 * callback gets the decoded drawable once it is ready.
 */
interface ImageLoader {
    fun load(url: String?, callback: (Drawable) -> Unit)
}
