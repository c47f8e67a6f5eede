/*
 * RelativeLayout that runs animatePressScale, from ScaleAnimatedFrameLayout.kt, on each touch
 * event. It scales to 0.95 on down and back to 1 on up or cancel, over 100 ms.
 */
package com.zalrito.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

/**
 * RelativeLayout that shrinks slightly while pressed and springs back on release.
 */
class ScaleAnimatedRelativeLayout : RelativeLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        animatePressScale(event)
        // Touch handling still goes on to RelativeLayout, so clicks work as usual.
        return super.onTouchEvent(event)
    }
}
