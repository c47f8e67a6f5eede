package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * Define the Inner Circle reporting category object
 *
 */
data class ICReportingCategory(val title: String?,
                               val items: List<ICReportingReason>?) : Parcelable {
    /**
     * Class writing implementation
     *
     * @param dest the parcel representing the object
     * @param flags the flags describing the parcelable behavior
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        // Layout is the title, then a 0/1 presence flag, then, only when present, the item count
        // and each reason. An empty list writes 1 then 0, so it reads back empty, not null.
        if (this.items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.items.size)

            // Each reason is written inline without a class name, so the reader must rebuild it
            // through ICReportingReason.CREATOR in this same order.
            for (item in this.items) { item.writeToParcel(dest, flags) } } }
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
        val CREATOR: Parcelable.Creator<ICReportingCategory> = object : Parcelable.Creator<ICReportingCategory> {
            /**
             * Returns a new ICReportingCategory object from a parcel
             *
             * @param source the parcel representing the object
             * @return a new ICReportingCategory object
             */
            override fun createFromParcel(source: Parcel): ICReportingCategory {
                val title = source.readString()

                // Only 0 means null; any other flag value expects a count and items to follow.
                val items = if (source.readInt() == 0) { null }
                            else {
                                val count = source.readInt()

                                val list = ArrayList<ICReportingReason>(count)

                                (0 until count).forEach {
                                    // Each reason consumes exactly its own fields, so the next
                                    // read starts at the following item.
                                    list.add(ICReportingReason.CREATOR.createFromParcel(source)) }

                                list }

                return ICReportingCategory(title, items)
            }
            /**
             * Returns an array of ICReportingCategory, of size specified
             *
             * @param size the size of the expected array
             * @return an array of ICReportingCategory
             */
            override fun newArray(size: Int): Array<ICReportingCategory?> = arrayOfNulls(size) } }
}
