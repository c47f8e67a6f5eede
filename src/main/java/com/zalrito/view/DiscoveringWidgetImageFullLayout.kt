package com.zalrito.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Picture group of a full discovering widget card: height is width divided by the divider
 * (1 = square, the default).
 */
class DiscoveringWidgetImageFullLayout : FrameLayout {

    private var divider = 1

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setDivider(divider: Int) {
        this.divider = divider
        requestLayout()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(widthMeasureSpec) / divider
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
