package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Define the Inner Circle reporting buttons object
 *
 */
data class ICReportingButton(val action: String?,
                             @SerializedName("button-label") val label: String?) : Parcelable {
    /**
     * Class writing implementation
     *
     * @param dest the parcel representing the object
     * @param flags the flags describing the parcelable behavior
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The action is written before the label, and createFromParcel reads them in that order.
        // Both are nullable and written as-is, so a null comes back as null instead of throwing.
        dest.writeString(this.action)
        dest.writeString(this.label) }
    /**
     * Describe the type of items used in this parcelable
     * @return mask of item flags
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * CREATOR definition for this parcelable
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ICReportingButton> = object : Parcelable.Creator<ICReportingButton> {
            /**
             * Returns a new ICReportingButton object from a parcel
             *
             * @param source the parcel representing the object
             * @return a new ICReportingButton object
             */
            override fun createFromParcel(source: Parcel): ICReportingButton
                    = ICReportingButton(source.readString(), source.readString())
            /**
             * Returns an array of ICReportingButton, of size specified
             *
             * @param size the size of the expected array
             * @return an array of ICReportingButton
             */
            override fun newArray(size: Int): Array<ICReportingButton?> = arrayOfNulls(size) } }
}
