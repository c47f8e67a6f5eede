/*
 * setFaces stores the rectangles and invalidates the view, and onDraw strokes each one in white
 * using the faceBoxStrokeWidth dimension.
 */
package com.zalrito.components.faceverification

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zalrito.R

/**
 * Drawn over the camera preview: a frame around each face found in the current picture.
 */
class OverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = context.resources.getDimension(R.dimen.faceBoxStrokeWidth)
        color = ContextCompat.getColor(context, R.color.colorWhite)
    }

    private var faces: List<Rect> = emptyList()

    fun setFaces(rectangles: List<Rect?>?) {
        // A null list and null entries are dropped, so onDraw only sees real rectangles.
        faces = rectangles.orEmpty().filterNotNull()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Rectangles are drawn as given, in this view's coordinates, with no scaling.
        faces.forEach { canvas.drawRect(it, paint) }
    }
}
