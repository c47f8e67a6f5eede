package com.zalrito.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws the spanned text on a rounded rectangle of [backgroundColor] (tags such as "<tag>Gold</tag>").
 * [padding] is added on the left and the right of the text; [radius] rounds the corners.
 */
open class RoundedBackgroundSpan(
    private val padding: Float,
    private val radius: Float,
    private val backgroundColor: Int
) : ReplacementSpan() {

    /** How far the rectangle stays inside the line at the top and at the bottom. */
    protected open val verticalInset: Float = 0f

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return (paint.measureText(text, start, end) + 2 * padding).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = paint.measureText(text, start, end) + 2 * padding
        val rect = RectF(x, top + verticalInset, x + width, bottom - verticalInset)
        val textColor = paint.color
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, radius, radius, paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
    }
}

/**
 * A [RoundedBackgroundSpan] whose rectangle is [inset] smaller at the top and at the bottom.
 */
class SmallerRoundedBackgroundSpan(
    padding: Float,
    private val inset: Float,
    radius: Float,
    backgroundColor: Int
) : RoundedBackgroundSpan(padding, radius, backgroundColor) {

    override val verticalInset: Float
        get() = inset
}
