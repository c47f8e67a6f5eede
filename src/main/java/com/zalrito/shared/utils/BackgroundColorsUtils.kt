/*
 * Turns colour-string lists into colour ints, falling back to caller defaults, and builds a
 * left-to-right two-colour rounded rectangle. The extract results suit the start and end colours
 * of setupBannerGradientDrawable; all three functions are stateless companion members.
 */
package com.zalrito.shared.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import com.zalrito.shared.R

class BackgroundColorsUtils {
    companion object {
        fun extractColor(colors: List<String>?, defaultColor: Int): Int {
            // Only the first entry is parsed; a null or empty list, or an entry Color.parseColor
            // rejects, yields defaultColor.
            return if ((colors?.size ?: 0) > 0) {
                try {
                    Color.parseColor(colors?.get(0) ?: "")
                } catch (e: Exception) {
                    defaultColor
                }
            } else {
                defaultColor
            }
        }

        fun extractColors(
            colors: List<String>?,
            defaultColor: Int,
            defaultColorEnd: Int? = null
        ): IntArray {
            // Starting from the defaults lets each slot that fails to parse keep its own fallback;
            // a null defaultColorEnd repeats defaultColor.
            val result = intArrayOf(defaultColor, defaultColorEnd ?: defaultColor)
            // A one-item list is ignored, so listOf("#FF0000") returns both defaults rather than
            // red plus a default.
            if ((colors?.size ?: 0) > 1) {
                try {
                    result[0] = Color.parseColor(colors?.get(0) ?: "")
                } catch (e: Exception) { }
                try {
                    result[1] = Color.parseColor(colors?.get(1) ?: "")
                } catch (e: Exception) { }
            }
            return result
        }

        fun setupBannerGradientDrawable(
            context: Context,
            colorStart: Int,
            colorEnd: Int,
            skipTopLeftCorner: Boolean,
            customRadiusDP: Float? = null,
            borderColor: Int? = null
        ): GradientDrawable {
            val drawable = GradientDrawable()
            drawable.colors = intArrayOf(colorStart, colorEnd)
            drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            // A given radius is converted from dp to pixels by display density; otherwise
            // general_radius is read in pixels.
            val cornerRadius = if (customRadiusDP != null) {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    customRadiusDP,
                    context.resources.displayMetrics
                )
            } else {
                context.resources.getDimension(R.dimen.general_radius)
            }
            // cornerRadii holds x,y pairs for top-left, top-right, bottom-right, bottom-left, so
            // the four zeros square both top corners.
            if (skipTopLeftCorner) {
                drawable.cornerRadii = floatArrayOf(
                    0f,
                    0f,
                    0f,
                    0f,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius
                )
            } else {
                drawable.cornerRadii =
                    floatArrayOf(
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius
                    )
            }
            // The stroke width comes from button_stroke_width, in whole pixels.
            if (borderColor != null) {
                val borderWidth = context.resources.getDimensionPixelSize(R.dimen.button_stroke_width)
                drawable.setStroke(borderWidth, borderColor)
            }

            return drawable
        }
    }
}
