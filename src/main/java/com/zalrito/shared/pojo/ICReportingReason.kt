package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * Define the Inner Circle reporting reason object
 *
 */
data class ICReportingReason(val title: String?,
                             val reason: String,
                             val description: String?) : Parcelable {
    /**
     * Class writing implementation
     *
     * @param dest the parcel representing the object
     * @param flags the flags describing the parcelable behavior
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        // Reason is non-null and read back with !!, while title and description may be null. The
        // order title, reason, description must match createFromParcel.
        dest.writeString(this.reason)
        // These objects are embedded inline in ICReportingCategory parcels, so adding or removing
        // a field here shifts every following item in that list.
        dest.writeString(this.description) }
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
        val CREATOR: Parcelable.Creator<ICReportingReason> = object : Parcelable.Creator<ICReportingReason> {
            /**
             * Returns a new ICReportingReason object from a parcel
             *
             * @param source the parcel representing the object
             * @return a new ICReportingReason object
             */
            override fun createFromParcel(source: Parcel): ICReportingReason
                    = ICReportingReason(source.readString(), source.readString()!!, source.readString())
            /**
             * Returns an array of ICReportingReason, of size specified
             *
             * @param size the size of the expected array
             * @return an array of ICReportingReason
             */
            override fun newArray(size: Int): Array<ICReportingReason?> = arrayOfNulls(size) } }
}
