/*
 * Holds two face-verification flags that Gson reads from snake_case JSON keys, and passes them
 * through a Parcel as two ints.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FaceVerificationSettings(
    @SerializedName("is_facial_biometry_collected")
    val biometryCollected: Boolean,
    @SerializedName("is_face_matched")
    val faceMatched: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as 1 or 0, biometryCollected first, and createFromParcel reads them
        // back in this order.
        parcel.writeInt(if (biometryCollected) 1 else 0)
        parcel.writeInt(if (faceMatched) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FaceVerificationSettings> {
        override fun createFromParcel(parcel: Parcel): FaceVerificationSettings {
            return FaceVerificationSettings(
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FaceVerificationSettings?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaceVerificationSettings> = Creator()
    }
}
