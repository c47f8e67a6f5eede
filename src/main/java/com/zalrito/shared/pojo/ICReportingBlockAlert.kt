package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Define the Inner Circle reporting block alert object
 *
 */
data class ICReportingBlockAlert(val title: String,
                                 val text: String,
                                 @SerializedName("submit-button") val positive: String,
                                 @SerializedName("cancel-button") val negative: String) : Parcelable
{
    /**
     * Class writing implementation
     *
     * @param dest the parcel representing the object
     * @param flags the flags describing the parcelable behavior
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The strings are written in constructor order and CREATOR reads them back in that same
        // order. Reordering either side silently swaps fields, because a parcel stores no field
        // names.
        dest.writeString(this.title)
        dest.writeString(this.text)
        dest.writeString(this.positive)
        // All four properties are non-null, so createFromParcel asserts each read with !!. A
        // parcel holding a null in any slot throws NullPointerException when read.
        dest.writeString(this.negative) }
    /**
     * Describe the type of items used in this parcelable
     * @return mask of item flags
     */
    override fun describeContents(): Int = 0

    // Android looks up the CREATOR static field on Parcelable classes. @JvmField exposes it as
    // that field rather than as a companion getter.
    companion object {
        /**
         * CREATOR definition for this parcelable
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ICReportingBlockAlert> = object : Parcelable.Creator<ICReportingBlockAlert> {
            /**
             * Returns a new ICReportingBlockAlert object from a parcel
             *
             * @param source the parcel representing the object
             * @return a new ICReportingBlockAlert object
             */
            override fun createFromParcel(source: Parcel): ICReportingBlockAlert
                    = ICReportingBlockAlert(source.readString()!!,
                                            source.readString()!!,
                                            source.readString()!!,
                                            source.readString()!!)
            /**
             * Returns an array of ICReportingBlockAlert, of size specified
             *
             * @param size the size of the expected array
             * @return an array of ICReportingBlockAlert
             */
            override fun newArray(size: Int): Array<ICReportingBlockAlert?> = arrayOfNulls(size) } }
}
