/*
 * Describes one selectable phone calling code, read from JSON by Gson and passed between Android
 * components as a Parcelable. The parcel holds the flag as an int, then the three required
 * strings, then the optional validation pattern and its error message, which may be null.
 */
package com.zalrito.shared.models.intro

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Class representing one phone code with additional information, like country name or calling code.
 */
data class ICPhoneCode(val enabled: Boolean,
                       val country: String,
                       val code: String,
                       @SerializedName("country_code") val countryCode: String,
                       val regexp: String?,
                       @SerializedName("regexp-error") val regexpError: String?) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is written as 1 for true and 0 for false; reading treats any non-zero value as
        // true.
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(country)
        parcel.writeString(code)
        parcel.writeString(countryCode)
        parcel.writeString(regexp)
        parcel.writeString(regexpError)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ICPhoneCode> {
        override fun createFromParcel(parcel: Parcel): ICPhoneCode {
            // Values are read in the order they were written, and the first three strings are
            // asserted non-null to fit their properties.
            return ICPhoneCode(parcel.readInt() != 0,
                    parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ICPhoneCode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ICPhoneCode> = Creator()
    }


}
