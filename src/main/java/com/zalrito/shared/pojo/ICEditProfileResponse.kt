package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.LinkedHashMap
import kotlinx.parcelize.parcelableCreator

data class ICEditProfileResponse (
    var title: String? = null,
    var profile: List<ICProfileField>,
    var interests: List<ICInterest>? = null,
    var spots: List<ICMemberEvent>? = null,
    var events: List<ICMemberEvent>? = null,
    var trips: List<ICMemberEvent>? = null,
    @SerializedName("profile_fullness")
    var profileFullness: Float? = null,
    var groups: LinkedHashMap<String, ICGroup>? = null,
    @SerializedName("view-label")
    var viewLabel: String? = null,
    @SerializedName("view-action")
    var viewAction: String? = null,
    @SerializedName("popularityScore")
    val popularityScore: ICPopularityScore?,
    @SerializedName("highlight")
    private val highlightedField: List<String>?) : ICServiceResponse(), Parcelable {

    /**
     * Absent "highlight" in the JSON yields an empty list, so callers never handle null.
     */
    fun getHighlightedField(): List<String> = highlightedField ?: emptyList()

    /**
     * Superclass fields go first, then title, the lists, the fullness, the view label and action
     * and the highlighted fields in this fixed order. Any reader must consume them in the same
     * order. Null lists get writeTypedList's -1 length marker. groups and popularityScore are not
     * written: their classes are not Parcelable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)

        parcel.writeString(title)
        parcel.writeTypedList(profile)
        parcel.writeTypedList(interests)
        parcel.writeTypedList(spots)
        parcel.writeTypedList(events)
        parcel.writeTypedList(trips)
        parcel.writeValue(profileFullness)
        parcel.writeString(viewLabel)
        parcel.writeString(viewAction)
        parcel.writeStringList(highlightedField)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ICEditProfileResponse> {
        /**
         * Reads in writeToParcel's order. The superclass part is read past: its fields are private
         * and this class can't call its Parcel constructor, so they stay at their defaults.
         */
        override fun createFromParcel(parcel: Parcel): ICEditProfileResponse {
            ICServiceResponse(parcel)
            return ICEditProfileResponse(
                title = parcel.readString(),
                profile = parcel.createTypedArrayList(ICProfileField.CREATOR) ?: ArrayList(),
                interests = parcel.createTypedArrayList(parcelableCreator<ICInterest>()),
                spots = parcel.createTypedArrayList(ICMemberEvent.CREATOR),
                events = parcel.createTypedArrayList(ICMemberEvent.CREATOR),
                trips = parcel.createTypedArrayList(ICMemberEvent.CREATOR),
                profileFullness = parcel.readValue(Float::class.java.classLoader) as Float?,
                viewLabel = parcel.readString(),
                viewAction = parcel.readString(),
                popularityScore = null,
                highlightedField = parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<ICEditProfileResponse?> {
            return arrayOfNulls(size)
        }
    }
}
