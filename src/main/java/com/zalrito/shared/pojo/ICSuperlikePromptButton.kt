/*
 * Describes a superlike prompt button whose Parcelable code @Parcelize generates. It turns the
 * button's color strings into a gradient background drawable and a text color int.
 */
package com.zalrito.shared.pojo

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zalrito.shared.utils.BackgroundColorsUtils

import kotlinx.parcelize.Parcelize

@Parcelize
data class ICSuperlikePromptButton(
        val type: String,
        val text: String,
        val action: String?,
        @SerializedName(value = "background-colors") val colors: List<String>?,
        @SerializedName("text-color") val textColor: String?
) : Parcelable {

    fun getButtonBackground(context: Context): Drawable {
        // Only the first two entries of the result are used, as the gradient's start and end
        // colors, so extractColors must return at least two.
        val gradientColors = BackgroundColorsUtils.extractColors(colors, 0, 0)
        return BackgroundColorsUtils.setupBannerGradientDrawable(context,
                gradientColors[0],
                gradientColors[1],
                false, 100f)
    }

    /**
     * Null or blank text-color falls back to white. Any other value goes through Color.parseColor,
     * so "#FF0000" gives opaque red and an unparseable string throws IllegalArgumentException.
     */
    fun getButtonTextColor() = if (textColor.isNullOrBlank()) Color.WHITE else Color.parseColor(textColor)
}
