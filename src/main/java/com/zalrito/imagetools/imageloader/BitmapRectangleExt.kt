@file:JvmName("BitmapRectangleExt")

package com.zalrito.imagetools.imageloader

import android.graphics.Bitmap

/**
 * Receiver form of [getRectangleFromBitmap].
 */
fun Bitmap.getRectangleFromBitmap(x: Int, y: Int, width: Int, height: Int): Bitmap? =
    getRectangleFromBitmap(this, x, y, width, height)
