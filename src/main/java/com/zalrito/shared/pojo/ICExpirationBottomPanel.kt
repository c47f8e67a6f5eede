/*
 * Holds the color strings and alert buttons for a bottom panel, and turns the colors into a
 * gradient Drawable on request.
 */
package com.zalrito.shared.pojo

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable

import com.zalrito.shared.utils.BackgroundColorsUtils

data class ICExpirationBottomPanel(
    val colors              : ArrayList<String>,
    val buttons              : ArrayList<ICAlertButton>
) {

    fun getBackground(context: Context) : Drawable {

        val defaultColor = Color.parseColor("#ffffff")

        // White is passed as both fallback colors, and only the first two results are used, as the
        // start and end of the gradient.
        val gradientColors = BackgroundColorsUtils.extractColors(
            colors,
            defaultColor,
            defaultColor
        )

        return BackgroundColorsUtils.setupBannerGradientDrawable(
            context,
            gradientColors[0],
            gradientColors[1],
            false,
            0f)

    }

}
