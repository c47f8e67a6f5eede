/*
 * Draws up to four white stroked arcs: two large rings in opposite corners and two small rings
 * near the middle. Each arc is swept only as far as its current angle. The two Animation
 * subclasses compute those sweeps each frame and push them in through setAngles, using the start
 * and end angle fields to find the full sweep. The geometry is fixed from the first canvas width
 * seen, and a ring whose current angle is zero or less is not drawn.
 */
package com.zalrito.components.splash

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zalrito.utils.UiUtils2

class RingsSplashView : View {

    /**
     * Angles follow Canvas.drawArc, in degrees clockwise from the positive x axis. End minus start
     * gives the full sweep: 290 for both large rings and 185 for both small ones.
     */
    val leftStartAngle = 90f + 25f
    val leftEndAngle = 360f + 45f

    val rightStartAngle = 0f - 65f
    val rightEndAngle = 360f - 135f

    val leftSmallStartAngle = 225f
    val leftSmallEndAngle = 360f + 50f

    val rightSmallStartAngle = 45f
    val rightSmallEndAngle = 360f - 130f


    private val paintLogo: Paint = Paint()
    /**
     * This is four dp in pixels. Every arc rectangle is inset by half of it so the stroke stays
     * inside the view.
     */
    private val strokeWidth: Float
    private var size: Float = 0f
    private var ringSize = 0f
    private var smallRingSize = 0f

    private var currentLeftAngle: Float = 0f
    private var currentRightAngle: Float = 0f
    private var currentSmallLeftAngle: Float = 0f
    private var currentSmallRightAngle: Float = 0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(context, attributes, defStyleAttr)
    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attributes, defStyleAttr, defStyleRes)

    init {
        strokeWidth = UiUtils2.dpToPx(context, 4F)
        paintLogo.strokeCap = Paint.Cap.ROUND
        paintLogo.strokeWidth = strokeWidth
        paintLogo.color = Color.WHITE
        paintLogo.style = Paint.Style.STROKE
        paintLogo.flags = Paint.ANTI_ALIAS_FLAG
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // The first canvas width fixes the sizes, and later draws reuse them. A width of 100 gives
        // large rings of 82 and small rings of 28.
        if (size == 0f) {
            size = canvas.width.toFloat()
            ringSize = size * 0.82f
            smallRingSize  = size * 0.28f
        }

        // f1 is the large ring's square in the top-left corner and f2 the one in the bottom-right
        // corner. Their heights also come from the width, since only the width is read.
        val f1 = RectF(0f + strokeWidth / 2, 0f + strokeWidth / 2,
                ringSize - strokeWidth / 2, ringSize - strokeWidth / 2)
        val f2 = RectF(size - ringSize + strokeWidth / 2,
                size - ringSize + strokeWidth / 2,
                size - strokeWidth / 2,
                size - strokeWidth / 2)


        val f4 = RectF(size - ringSize + strokeWidth * 0.6f + smallRingSize/4,
                size - ringSize + strokeWidth * 0.6f + smallRingSize/4,
                size - ringSize + strokeWidth * 0.15f + smallRingSize+ smallRingSize/4,
                size - ringSize + strokeWidth * 0.15f + smallRingSize+ smallRingSize/4)

        val f5 = RectF(size / 2 - strokeWidth * 0.6f-strokeWidth/4,
                size / 2 - strokeWidth * 0.6f-strokeWidth/4,
                size / 2 + strokeWidth * 0.2f-smallRingSize / 4 + smallRingSize,
                size / 2 + strokeWidth * 0.2f-smallRingSize / 4 + smallRingSize)



        if (currentLeftAngle > 0f) {
            canvas.drawArc(f1, leftStartAngle, currentLeftAngle, false, paintLogo)
        }

        if (currentRightAngle > 0f) {
            canvas.drawArc(f2, rightStartAngle, currentRightAngle, false, paintLogo)
        }

        if (currentSmallLeftAngle > 0f) {
            canvas.drawArc(f4, leftSmallStartAngle, currentSmallLeftAngle, false, paintLogo)
        }

        if (currentSmallRightAngle > 0f) {
            canvas.drawArc(f5, rightSmallStartAngle, currentSmallRightAngle, false, paintLogo)
        }
    }

    /**
     * Only stores the four sweeps; the next draw reads them.
     */
    fun setAngles(angle1: Float, angle2: Float, angle3: Float, angle4: Float) {
        currentLeftAngle = angle1
        currentRightAngle = angle2
        currentSmallLeftAngle = angle3;
        currentSmallRightAngle = angle4
    }

    companion object {

        private const val totalDuration = 1600 + 500 + 200 + 1200

        const val bigDuration: Long = 1310L
        const val smallDuration: Long = 285L
    }
}
