/*
 * A TextureView that, once given an aspect ratio, measures itself to the largest size of that
 * ratio fitting the offered space.
 */
package com.zalrito.guestlist.camera

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

class AutoFitTextureView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : TextureView(context, attrs, defStyle) {

  private var ratioWidth = 0
  private var ratioHeight = 0

  fun setAspectRatio(width: Int, height: Int) {
    require(!(width < 0 || height < 0)) { "Size cannot be negative." }
    ratioWidth = width
    ratioHeight = height
    requestLayout()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val width = MeasureSpec.getSize(widthMeasureSpec)
    val height = MeasureSpec.getSize(heightMeasureSpec)
    if (ratioWidth == 0 || ratioHeight == 0) {
      setMeasuredDimension(width, height)
    } else {
      // Example: with ratio 4:3 in 1080x1920, 1080 < 2560, so the view measures 1080x810. Integer
      // division truncates, and a zero in either ratio part keeps the offered size.
      if (width < height * ratioWidth / ratioHeight) {
        setMeasuredDimension(width, width * ratioHeight / ratioWidth)
      } else {
        setMeasuredDimension(height * ratioWidth / ratioHeight, height)
      }
    }
  }
}
