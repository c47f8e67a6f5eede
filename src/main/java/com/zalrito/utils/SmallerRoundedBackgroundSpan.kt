package com.zalrito.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Like RoundedBackgroundSpan, but the rounded rectangle is inset by shrink at its top and bottom,
 * so it sits lower and tighter around the text than the line's full height.
 */
class SmallerRoundedBackgroundSpan(
    private val offset: Float,
    private val shrink: Float,
    private val radius: Float,
    private val backgroundColor: Int
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        Math.round(paint.measureText(text, start, end) + 2 * radius)

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = paint.measureText(text, start, end) + 2 * radius
        val textColor = paint.color
        paint.color = backgroundColor
        canvas.drawRoundRect(RectF(x, top - offset + shrink, x + width, bottom - offset - shrink), radius, radius, paint)
        paint.color = textColor
        canvas.drawText(text ?: "", start, end, x + radius, y.toFloat(), paint)
    }
}
