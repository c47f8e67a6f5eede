package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.LinkedHashMap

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
     * Superclass fields go first, then title and the lists in this fixed order. Any reader must
     * consume them in the same order. Null lists get writeTypedList's -1 length marker.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)

        parcel.writeString(title)
        parcel.writeTypedList(profile)
        parcel.writeTypedList(interests)
        parcel.writeTypedList(spots)
        parcel.writeTypedList(events)
        parcel.writeTypedList(trips)
    }

    override fun describeContents() = 0
}
