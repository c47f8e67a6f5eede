package com.zalrito.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * FrameLayout that shrinks slightly while pressed and springs back on release.
 */
class ScaleAnimatedFrameLayout : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        animatePressScale(event)
        return super.onTouchEvent(event)
    }
}

private const val PRESSED_SCALE = 0.95f
private const val DURATION = 100L

/** Shrinks the view slightly on touch down and springs it back on release or cancel. */
internal fun View.animatePressScale(event: MotionEvent) {
    when (event.actionMasked) {
        MotionEvent.ACTION_DOWN -> animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION).start()
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start()
    }
}
