/*
 * Describes an alert button's label, action, colors, icon, text color and border color, parsed
 * from JSON with hyphenated color keys and passed through parcels. getButtonBackground turns the
 * color list into a gradient drawable with an optional border stroke, while getButtonTextColor
 * gives the label color. The parcel constructor reads the six fields in the same order
 * writeToParcel writes them.
 */
package com.zalrito.shared.pojo

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zalrito.shared.R
import com.zalrito.shared.utils.BackgroundColorsUtils

data class ICAlertButton(
    var label: String,
    var action: String?,
    val colors: List<String>?,
    val icon: String?,
    @SerializedName("text-color") val textColor: String?,
    @SerializedName("border-color") val borderColor: String?
) : Parcelable {
    
    fun getButtonBackground(context: Context): Drawable? {
        val primaryColor = Color.parseColor("#00B8E2")
        
        // Only a list whose first entry is exactly "#00B8E2" yields null; a null or empty list
        // still gets a gradient built from the fallback color.
        if (colors.isNullOrEmpty() || colors[0] != "#00B8E2") {
            // extractColors receives primaryColor for both fallbacks, and its first two results
            // set the gradient's two ends.
            val extractedColors = BackgroundColorsUtils.extractColors(colors, primaryColor, primaryColor)
            val drawable = BackgroundColorsUtils.setupBannerGradientDrawable(context, extractedColors[0], extractedColors[1], false, 0F)
            
            getButtonBorderColor()?.let { strokeColor ->
                drawable.setStroke(context.resources.getDimensionPixelSize(R.dimen.button_stroke_width), strokeColor)
            }
            
            return drawable
        }
        
        return null
    }
    
    fun getButtonTextColor(): Int {
        if (!textColor.isNullOrBlank()) {
            return Color.parseColor(textColor)
        }
        
        // 0 is a fully transparent color int, returned when no text color is given.
        return 0
    }
    
    private fun getButtonBorderColor(): Int? {
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
        if (!borderColor.isNullOrBlank()) {
            return Color.parseColor(borderColor)
        }
        
        return null
    }
    
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(action)
        dest.writeStringList(colors)
        dest.writeString(icon)
        dest.writeString(textColor)
        dest.writeString(borderColor)
    }
    
    companion object CREATOR : Parcelable.Creator<ICAlertButton> {
        override fun createFromParcel(parcel: Parcel): ICAlertButton {
            return ICAlertButton(parcel)
        }

        override fun newArray(size: Int): Array<ICAlertButton?> {
            return arrayOfNulls(size)
        }
    }
    
    /**
     * Label is read with !!, so a parcel holding a null label fails here.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )
}
