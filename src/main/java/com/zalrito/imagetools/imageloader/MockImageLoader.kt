package com.zalrito.imagetools.imageloader

import android.graphics.drawable.Drawable

/**
 * ImageLoader for Compose previews: loads nothing.
 */
class MockImageLoader : ImageLoader {
    override fun load(url: String?, callback: (Drawable) -> Unit) = Unit
}
