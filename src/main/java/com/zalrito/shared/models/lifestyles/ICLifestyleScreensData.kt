/*
 * Holds the text strings for the lifestyle screens, which Gson fills from the JSON keys given in
 * each @SerializedName. The class also lets those strings travel between Android components as a
 * Parcelable. writeToParcel writes all 22 strings in a fixed order, and the Parcel constructor,
 * reached through CREATOR.createFromParcel, reads them back in that same order, so the two lists
 * must always change together.
 */
package com.zalrito.shared.models.lifestyles

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ICServiceResponse

/**
 * The properties fall into groups by JSON key prefix: category and item screen texts, summary
 * texts, the unsaved-changes alert, the continue screen and the intro alert.
 */
data class ICLifestyleScreensData(
    @SerializedName("category_and_item_lifestyle_header") val groupsHeaderTitle: String,
    @SerializedName("category_and_item_lifestyle_description") val groupsHeaderText: String,
    @SerializedName("category_and_item_lifestyle_title") val groupsScreenTitle :String,
    @SerializedName("category_and_item_show_more_text") val groupsShowMore: String,
    @SerializedName("category_and_item_show_less_text") val groupsShowLess: String,
    @SerializedName("category_and_item_button_text") val groupsButton: String,
    @SerializedName("category_and_item_popular_category_title") val groupsPopularTitle: String,
    @SerializedName("summary_header_text") val myLifestylesTitle: String,
    @SerializedName("summary_description_text") val myLifestylesText: String,
    @SerializedName("summary_button_text") val myLifestylesButton: String,
    @SerializedName("answer_button_text") val questionButton: String,
    @SerializedName("alert_unsaved_title") val alertUnsavedTitle: String,
    @SerializedName("alert_unsaved_text") val alertUnsavedText: String,
    @SerializedName("alert_unsaved_button_confirm") val alertUnsavedButtonConfirm: String,
    @SerializedName("alert_unsaved_button_cancel") val alertUnsavedButtonCancel: String,
    @SerializedName("summary_continue_header_text") val myLifestylesContinueTitle: String,
    @SerializedName("summary_continue_description_text") val myLifestylesContinueText: String,
    @SerializedName("summary_continue_button_text") val myLifestylesContinueButtonText: String,
    @SerializedName("summary_continue_button_close_text") val myLifestylesContinueButtonCloseText: String,
    @SerializedName("alert_header") val introAlertTitle: String,
    @SerializedName("alert_text") val introAlertText: String,
    @SerializedName("alert_button_text") val introAlertButton: String

) : ICServiceResponse(), Parcelable {
    // Reads are positional: the first readString fills groupsHeaderTitle, the second
    // groupsHeaderText, and so on for all 22. If a read returns null, the !! throws
    // NullPointerException instead of building the object.
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    // The write order mirrors the constructor parameters. If a field is added here without a read
    // at the same position in the Parcel constructor, every later string lands one slot off. The
    // flags value is not used.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupsHeaderTitle)
        parcel.writeString(groupsHeaderText)
        parcel.writeString(groupsScreenTitle)
        parcel.writeString(groupsShowMore)
        parcel.writeString(groupsShowLess)
        parcel.writeString(groupsButton)
        parcel.writeString(groupsPopularTitle)
        parcel.writeString(myLifestylesTitle)
        parcel.writeString(myLifestylesText)
        parcel.writeString(myLifestylesButton)
        parcel.writeString(questionButton)
        parcel.writeString(alertUnsavedTitle)
        parcel.writeString(alertUnsavedText)
        parcel.writeString(alertUnsavedButtonConfirm)
        parcel.writeString(alertUnsavedButtonCancel)
        parcel.writeString(myLifestylesContinueTitle)
        parcel.writeString(myLifestylesContinueText)
        parcel.writeString(myLifestylesContinueButtonText)
        parcel.writeString(myLifestylesContinueButtonCloseText)
        parcel.writeString(introAlertTitle)
        parcel.writeString(introAlertText)
        parcel.writeString(introAlertButton)
    }

    // Returning 0 reports no special contents, such as file descriptors, in the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up the static CREATOR field of a Parcelable class by name, and naming the
    // companion object CREATOR provides that field.
    companion object CREATOR : Parcelable.Creator<ICLifestyleScreensData> {
        override fun createFromParcel(parcel: Parcel): ICLifestyleScreensData {
            return ICLifestyleScreensData(parcel)
        }

        /**
         * Returns an array of nulls; the caller fills in the entries.
         */
        override fun newArray(size: Int): Array<ICLifestyleScreensData?> {
            return arrayOfNulls(size)
        }
    }


}
