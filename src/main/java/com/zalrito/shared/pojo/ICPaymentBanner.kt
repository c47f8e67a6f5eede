/*
 * Holds a payment banner built by Gson from hyphenated JSON keys and passed between Android
 * components as a Parcelable. The helper methods choose what the collapsed state shows: a
 * dedicated collapsed button comes first, then the first entry of buttons, then the banner's own
 * action. writeToParcel and createFromParcel must keep the same field order and the same 0/1
 * presence flags, or every later field is read from the wrong position.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ICPaymentBanner(
    val title:String?,
    val action:String?,
    val colors:Array<String>?,
    @SerializedName("or-label")
    val orLabel:String?,
    @SerializedName("text-color")
    val textColor:String?,
    @SerializedName("button-text-color")
    val buttonTextColor:String?,
    @SerializedName("button-background-color")
    val buttonBackgroundColor:String?,
    val buttons: List<ICDialogButton>?,
    @SerializedName("collapsed-button")
    val collapsedButton: ICCollapsedButton?,
    @SerializedName("bottom-text")
    val suffix:String?
) : Parcelable {

    /**
     * Uses the collapsed button's label if there is one, otherwise the first button's label; with
     * no collapsed button and a null or empty list it returns null.
     */
    fun getTitleForCollapsedButton():String? {
        return if (collapsedButton != null) collapsedButton.label else if (buttons == null || buttons.isEmpty()) null else buttons[0].label
    }

    /**
     * Unlike the title, this falls back to action when there are no buttons; with no collapsed
     * button and an empty list it returns action, not null.
     */
    fun getActionForCollapsedButton():String? {
        return if (collapsedButton != null) collapsedButton.url else if (buttons == null || buttons.isEmpty()) action else buttons[0].url
    }

    /**
     * It looks only at collapsedButton, not at buttons, so it can be true while canExpand is
     * false.
     */
    fun alwaysExpanded():Boolean {
        return collapsedButton == null
    }

    fun canExpand():Boolean {
        return (buttons?.size ?: 0) > 0
    }

    fun shouldExpandOnClick():Boolean {
        return collapsedButton?.clickToExpand ?: false
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(action)
        dest.writeStringArray(colors)
        dest.writeString(orLabel)
        dest.writeString(textColor)
        dest.writeString(buttonTextColor)
        dest.writeString(buttonBackgroundColor)
        // Writes a presence flag, then the size, then each button; the reader does the same, so a
        // null list and an empty list stay distinct.
        if (buttons == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            dest.writeInt(buttons.size)
            for (button in buttons) {
                dest.writeParcelable(button, flags)
            }
        }
        if (collapsedButton == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            // Written inline through writeToParcel rather than writeParcelable, so no class name
            // is stored, and the reader must call ICCollapsedButton.CREATOR directly after the
            // flag.
            collapsedButton.writeToParcel(dest, flags)
        }
        dest.writeString(suffix)
    }

    companion object CREATOR : Parcelable.Creator<ICPaymentBanner> {
        override fun createFromParcel(parcel: Parcel): ICPaymentBanner {
            var title:String? = null
            var action:String? = null
            var bgColors:Array<String>? = null
            var orLabel:String? = null
            var textColor:String? = null
            var buttonTextColor:String? = null
            var buttonBackgroundColor:String? = null
            var buttons:ArrayList<ICDialogButton>? = null
            var collapsedButton:ICCollapsedButton? = null
            var suffix:String? = null

            with(parcel) {
                title = readString()
                action = readString()
                bgColors = createStringArray()
                orLabel = readString()
                textColor = readString()
                buttonTextColor = readString()
                buttonBackgroundColor = readString()
                if (readInt() != 0) {
                    val size = readInt()
                    buttons = ArrayList(size)
                    for (i in 0 until size) {
                        // Loads each button with this class's class loader; the !! throws if the
                        // parcel holds null in that slot.
                        buttons.add(readParcelable(ICPaymentBanner::class.java.classLoader)!!)
                    }
                }
                if (readInt() != 0) {
                    collapsedButton = ICCollapsedButton.CREATOR.createFromParcel(this)
                }
                suffix = readString()
            }

            return ICPaymentBanner(
                title,
                action,
                bgColors,
                orLabel,
                textColor,
                buttonTextColor,
                buttonBackgroundColor,
                buttons,
                collapsedButton,
                suffix
            )
        }

        override fun newArray(size: Int): Array<ICPaymentBanner?> = arrayOfNulls(size)
    }


}
