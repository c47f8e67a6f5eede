/*
 * A FrameLayout whose height is forced to its measured width times a ratio, 1.5 by default.
 * onMeasure replaces the incoming height spec with an EXACTLY spec, so children see a fixed
 * height.
 */
package com.zalrito.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class GridItemImageLayout : FrameLayout {
    private var ratio = 1.5f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // For example, a width of 200px with a ratio of 1.5 gives a height of 300. toInt truncates
        // any fraction.
        val height = (width * ratio).toInt()
        val h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, h)
    }

    fun setRatio(ratio: Float) {
        this.ratio = ratio
        invalidate()
    }
}
