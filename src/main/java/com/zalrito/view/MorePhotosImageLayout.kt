/*
 * FrameLayout that is measured with its width spec in both directions.
 */
package com.zalrito.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Root of li_more_photos: a square photo cell.
 */
class MorePhotosImageLayout : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height gets the same mode and size as width, so an exact width of 300 makes the cell 300
        // by 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
