/*
 * Holds the like-popup settings that Gson fills from JSON and lets Android pass them between
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must stay in lockstep,
 * because fields are written and read in one fixed order with no tags, so any reorder or new field
 * has to change both. Nullable numbers, the boolean and the two nested objects are preceded by a
 * presence int, while nullable strings and the string list rely on Parcel's own null handling.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ICLikePopup(
        val enabled: Int,
        val message_placeholder: String,
        val button_like: String,
        val button_cancel: String,
        val button_like2: String?,
        @Suppress("PropertyName")
        val or: String?,
        val button_action: String?,
        val button_action2: String?,
        val title_color: String?,
        val required: Int?,
        @SerializedName("banner_colors")
        val bannerColors: List<String>?,
        @SerializedName("banner_title")
        val bannerTitle: String?,
        @SerializedName("banner_title_color")
        val bannerTitleColor: String?,
        @SerializedName("banner_text")
        val bannerText: String?,
        @SerializedName("banner_text_color")
        val bannerTextColor: String?,
        @SerializedName("hide-input")
        val hideInput: Int?,
        @SerializedName("has-superlike-button")
        val hasSuperlikeButton: Boolean?,
        @SerializedName("superlike-prompt")
        val superlikePrompt: ICSuperlikePrompt?,
        val restrictions: ICLikePopupRestrictions?) : Parcelable {

    /**
     * Named CREATOR so Android finds it as the static creator field that every Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<ICLikePopup> {
        override fun createFromParcel(parcel: Parcel): ICLikePopup {
            // Arguments follow the constructor's order, which is also the order writeToParcel
            // uses; each read takes the next value, so one mismatch shifts every later field.
            return ICLikePopup(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Reached only when the presence flag was 1: required = 5 is written as 1
                        // then 5, so this read returns 5, while null is written as a single 0.
                        parcel.readInt()
                    },
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The boolean travels as an int after its flag: false is written as 1, 0
                        // and comes back here as 0 != 0, that is false.
                        parcel.readInt() != 0
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The nested creator reads from the current parcel position, so it must
                        // consume exactly what its own writeToParcel wrote before the restrictions
                        // flag is read.
                        ICSuperlikePrompt.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        ICLikePopupRestrictions.createFromParcel(parcel)
                    })
        }

        override fun newArray(size: Int): Array<ICLikePopup?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(enabled)
        // Written with no flag because the field is non-null; the reader's !! depends on that.
        dest.writeString(message_placeholder)
        dest.writeString(button_like)
        dest.writeString(button_cancel)
        dest.writeString(button_like2)
        dest.writeString(or)
        dest.writeString(button_action)
        dest.writeString(button_action2)
        dest.writeString(title_color)
        if (required == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(required)
        }
        // writeStringList records a null list itself, so unlike the nullable Int fields no
        // presence flag is written, and createStringArrayList gives back null.
        dest.writeStringList(bannerColors)
        dest.writeString(bannerTitle)
        dest.writeString(bannerTitleColor)
        dest.writeString(bannerText)
        dest.writeString(bannerTextColor)
        if (hideInput == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(hideInput)
        }
        if (hasSuperlikeButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasSuperlikeButton) 1 else 0)
        }
        if (superlikePrompt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            superlikePrompt.writeToParcel(dest, flags)
        }
        if (restrictions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            restrictions.writeToParcel(dest, flags)
        }
    }
}
