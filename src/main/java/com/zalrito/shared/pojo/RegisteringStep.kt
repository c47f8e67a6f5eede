/*
 * Holds one registration step (a slide, a field name, an optional ICField and an optional photo
 * URL) and flattens it into an Android Parcel and back through CREATOR.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

open class RegisteringStep(
    val slide: RegisteringSlide,
    val field: String,
    val item: ICField?,
    var photoUrl: String? = null
) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is slide, field, item, photoUrl, and createFromParcel must read in exactly
     * this order or every value shifts into the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(slide, flags)
        dest.writeString(field)
        dest.writeParcelable(item, flags)
        dest.writeString(photoUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisteringStep> = object : Parcelable.Creator<RegisteringStep> {
            override fun createFromParcel(parcel: Parcel): RegisteringStep {
                // Slide and field are asserted non-null, so a parcel holding null there throws,
                // while item and photoUrl may come back null.
                return RegisteringStep(
                    parcel.readParcelable(RegisteringStep::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readParcelable(RegisteringStep::class.java.classLoader),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RegisteringStep?> {
                return arrayOfNulls(size)
            }
        }
    }
}
