/*
 * FrameLayout that is measured with its width spec for both its width and its height.
 */
package com.zalrito.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame layout whose height always equals its width.
 */
class SquareFrameLayout : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height takes the width's mode and size; with an exact width the result is square, for
        // example 320 by 320.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
