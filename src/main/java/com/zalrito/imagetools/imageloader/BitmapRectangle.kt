@file:JvmName("BitmapRectangle")

package com.zalrito.imagetools.imageloader

import android.graphics.Bitmap

/**
 * The part of source inside the rectangle (x, y, width, height), e.g. a detected face. The
 * rectangle is clipped to the bitmap, since detected faces may reach past its edges; null when
 * nothing of it lies inside.
 */
fun getRectangleFromBitmap(source: Bitmap, x: Int, y: Int, width: Int, height: Int): Bitmap? {
    val left = x.coerceIn(0, source.width)
    val top = y.coerceIn(0, source.height)
    val right = (x + width).coerceIn(0, source.width)
    val bottom = (y + height).coerceIn(0, source.height)
    if (right <= left || bottom <= top) return null
    return Bitmap.createBitmap(source, left, top, right - left, bottom - top)
}
