/*
 * Describes a plan offer made of a title, plans keyed by string, a feature list, an optional price
 * button and optional bottom text, with Gson reading the hyphenated bottom-text key. It is
 * Parcelable: writeToParcel flattens the map and the list as a count followed by their entries,
 * and the private Parcel constructor reads that same layout back, handing each nested item to its
 * own CREATOR.
 */
package com.zalrito.shared.models.profile.widget

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ICProfilePlanInfo(
    val title     : String,
    val plans     : HashMap<String, ICProfilePlan>,
    val features  : List<ICProfileFeature>,
    val button    : ICPriceButton?,
    @SerializedName("bottom-text")
    val bottomText: String?
) : Parcelable
{
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        with(parcel) {
            // A count of zero yields an empty map; each entry is a key string followed directly by
            // that plan's own parcel data.
            val count = readInt()
            val temp  = HashMap<String, ICProfilePlan>(count)
            repeat(count) {
                temp[readString()!!] = ICProfilePlan.CREATOR.createFromParcel(this)
            }
            temp
        },
        with (parcel) {
            val count = readInt()
            val temp  = mutableListOf<ICProfileFeature>()
            repeat(count) {
                temp += ICProfileFeature.CREATOR.createFromParcel(this)
            }
            temp
        },
        if (parcel.readInt() == 0) null else ICPriceButton.CREATOR.createFromParcel(parcel),
        parcel.readString())

    // button and bottomText are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ICProfilePlanInfo

        if (title != other.title) return false
        if (plans != other.plans) return false
        if (features != other.features) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeded from title rather than 1, then folded with plans and features, so it covers the
        // same three fields that equals compares.
        var result = title.hashCode()
        result = 31 * result + plans.hashCode()
        result = 31 * result + features.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeString(title)

        parcel.writeInt(plans.size)
        // HashMap iteration order is not fixed, but each key is written right before its value, so
        // reading the pairs back restores the same map.
        plans.forEach {
            parcel.writeString(it.key)
            it.value.writeToParcel(parcel, flags)
        }

        parcel.writeInt(features.size)
        features.forEach {
            it.writeToParcel(parcel, flags)
        }

        if (button == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            button.writeToParcel(parcel, flags)
        }
        parcel.writeString(bottomText)
    }

    override fun describeContents(): Int = 0
    companion object CREATOR : Parcelable.Creator<ICProfilePlanInfo> {
        override fun createFromParcel(parcel: Parcel): ICProfilePlanInfo {
            return ICProfilePlanInfo(parcel)
        }

        override fun newArray(size: Int): Array<ICProfilePlanInfo?> {
            return arrayOfNulls(size)
        }
    }
}
