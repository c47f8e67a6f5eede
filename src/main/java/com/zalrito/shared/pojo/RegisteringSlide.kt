/*
 * Holds the texts, optional settings and nested items for one registration slide, filled from JSON
 * through Gson key names and passed between Android components as a Parcelable. A Parcel is a flat
 * stream with no field names, so writeToParcel and CREATOR.createFromParcel must walk the fields
 * in exactly the same order. Nullable values and nested objects are written behind an int presence
 * flag. emptySlide returns a ready-made instance with blank required texts.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class RegisteringSlide constructor(
        val title: String,
        val text: String,
        val submit: String,
        val upload: String?,
        val edit: String?,
        val back: String?,
        val info: String?,
        val subtitle: String?,
        @SerializedName("failure-screen-title") val failureScreenTitle: String?,
        @SerializedName("failure-title") val failureTitle: String?,
        @SerializedName("failure-text") val failureText: String?,
        @SerializedName("failure-submit") val failureSubmit: String?,
        @SerializedName("alert-access-title") val alertAccessTitle: String?,
        @SerializedName("alert-access-text") val alertAccessText: String?,
        @SerializedName("alert-access-button") val alertAccessButton: String?,
        @SerializedName("alert-access-cancel") val alertAccessCancel: String?,
        @SerializedName("min") val limit: Int?,
        @SerializedName("is-facetec-enabled") val facetecEnabled: Boolean?, // General configuration info for facetec
        @SerializedName("facetec-public-api-url") val facetecApiUrl: String?, // General configuration info for facetec
        @SerializedName("facetec-device-key") val facetecDeviceKey: String?, // General configuration info for facetec
        @SerializedName("facetec-public-encryption-key") val facetecEncryptionKey: String?, // General configuration info for facetec
        @SerializedName("facetec-sdk-license") val facetecProductionText: String?, // General configuration info for facetec
        @SerializedName("facetec-retry-timeout") val facetecRetryTimeout: Int?, // General configuration info for facetec
        val items: List<ICPhotoInfo>?,
        @SerializedName("face-verification-sheet") val faceVerificationSheet: ICFaceVerificationsSheet?,
        @SerializedName("face-verification-sheets") val faceVerificationSheets: ArrayList<ICFaceVerificationsSheet>?,
        @SerializedName("text-success") val photoTextSuccess: String?,
        @SerializedName("title-success") val photoTitleSuccess: String?,
        @SerializedName("title-error") val photoTitleError: String?,
        @SerializedName("action-title") val actionTitle: String?,
        @SerializedName("button") val tipsButton: ICTipsSlideButton?
): Parcelable {
    // Returns 0 because no field holds a file descriptor or other object that Parcel must flag.
    override fun describeContents(): Int {
        return 0
    }

    // Writes the three required texts, then every other field in declaration order. Adding,
    // removing or reordering a write without the same change in createFromParcel shifts every
    // later read onto the wrong bytes.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
        dest.writeString(submit)
        dest.writeString(upload)
        dest.writeString(edit)
        dest.writeString(back)
        dest.writeString(info)
        dest.writeString(subtitle)
        dest.writeString(failureScreenTitle)
        dest.writeString(failureTitle)
        dest.writeString(failureText)
        dest.writeString(failureSubmit)
        dest.writeString(alertAccessTitle)
        dest.writeString(alertAccessText)
        dest.writeString(alertAccessButton)
        dest.writeString(alertAccessCancel)
        // An Int? cannot be written directly, so a flag comes first: null writes only 0, while
        // limit = 5 writes 1 and then 5.
        if (limit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(limit)
        }

        // The Boolean gets a flag plus a 0/1 value, which keeps three states apart: null writes 0,
        // false writes 1, 0 and true writes 1, 1.
        if(facetecEnabled == null){
            dest.writeInt(0)
        } else{
            dest.writeInt(1)
            dest.writeInt(if (facetecEnabled) 1 else 0)
        }
        dest.writeString(facetecApiUrl)
        dest.writeString(facetecDeviceKey)
        dest.writeString(facetecEncryptionKey)
        dest.writeString(facetecProductionText)
        if(facetecRetryTimeout == null){
            dest.writeInt(0)
        } else{
            dest.writeInt(1)
            dest.writeInt(facetecRetryTimeout)
        }
        // A list of two photo items writes 1, 2 and then each item's own fields as
        // ICPhotoInfo.writeToParcel lays them out. An empty list writes 1, 0 and so stays distinct
        // from null.
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            for (item: ICPhotoInfo in items) {
                item.writeToParcel(dest, flags)
            }
        }
        // A single nested object writes itself after the flag, so its layout must match what its
        // own CREATOR reads.
        if (faceVerificationSheet == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            faceVerificationSheet.writeToParcel(dest, flags)
        }
        if (faceVerificationSheets == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(faceVerificationSheets.size)
            for(item: ICFaceVerificationsSheet in faceVerificationSheets){
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeString(photoTextSuccess)
        dest.writeString(photoTitleSuccess)
        dest.writeString(photoTitleError)
        dest.writeString(actionTitle)
        // This is the last field in the stream; the reader tests this flag with != 0, which agrees
        // with the 0 or 1 written here.
        if(tipsButton == null){
            dest.writeInt(0)
        } else{
            dest.writeInt(1)
            tipsButton.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * Builds a slide with empty strings for the three non-null texts and null for the other 28
         * parameters, so it can still be parcelled and read back.
         */
        fun emptySlide(): RegisteringSlide {
            return RegisteringSlide("",  "",  "", null,  null,  null,  null,  null, null, null, null, null,
                    null, null, null, null, null, null, null,  null,  null,  null, null, null, null, null, null, null, null, null, null)
        }
        @JvmField val CREATOR: Parcelable.Creator<RegisteringSlide> = object : Parcelable.Creator<RegisteringSlide> {
            override fun createFromParcel(input: Parcel): RegisteringSlide {
                // Named arguments are evaluated in the order they are written here, which keeps
                // each read aligned with writeToParcel. Each optional field consumes its flag
                // first and reads its value only when the flag is non-zero. The !! on the first
                // three reads throws if the parcel holds a null there.
                return RegisteringSlide(
                   title = input.readString()!!,
                   text = input.readString()!!,
                   submit = input.readString()!!,
                   upload = input.readString(),
                   edit = input.readString(),
                   back = input.readString(),
                   info = input.readString(),
                   subtitle = input.readString(),
                   failureScreenTitle = input.readString(),
                   failureTitle = input.readString(),
                   failureText = input.readString(),
                   failureSubmit = input.readString(),
                   alertAccessTitle = input.readString(),
                   alertAccessText = input.readString(),
                   alertAccessButton = input.readString(),
                   alertAccessCancel = input.readString(),
                   limit = if(input.readInt() == 0) null else input.readInt(),
                   facetecEnabled = if(input.readInt() == 0) null else { input.readInt() != 0},
                   facetecApiUrl = input.readString(),
                   facetecDeviceKey = input.readString(),
                   facetecEncryptionKey = input.readString(),
                   facetecProductionText = input.readString(),
                   facetecRetryTimeout = if(input.readInt() == 0) null else input.readInt(),
                   items = if (input.readInt() == 0) null
                        else {
                             // The count is read before any element, matching the size written
                             // ahead of the items, and it presizes the list.
                             val size = input.readInt()
                             val list: ArrayList<ICPhotoInfo> = ArrayList(size)
                             for (i in 0 until size) {
                                 // Each element is rebuilt by ICPhotoInfo.CREATOR, which must
                                 // consume exactly the bytes that the item's writeToParcel
                                 // produced.
                                 list.add(ICPhotoInfo.CREATOR.createFromParcel(input))
                             }
                             list
                            },
                   faceVerificationSheet = if (input.readInt() == 0) null else ICFaceVerificationsSheet.CREATOR.createFromParcel(input),
                   faceVerificationSheets = if (input.readInt() == 0) null
                            else{
                                  // Reads the sheet count, and mapTo over 1..size then builds that
                                  // many sheets. A size of 0 gives an empty range, so no element
                                  // is read.
                                  val size = input.readInt()
                                  val arrayList = ArrayList<ICFaceVerificationsSheet>(size)
                                  (1..size).mapTo(arrayList) { ICFaceVerificationsSheet.CREATOR.createFromParcel(input) }
                                },
                   photoTextSuccess = input.readString(),
                   photoTitleSuccess = input.readString(),
                   photoTitleError = input.readString(),
                   actionTitle = input.readString(),
                   tipsButton = if (input.readInt() != 0) ICTipsSlideButton.CREATOR.createFromParcel(input) else null
                )
            }
            // Lets Android allocate typed arrays of this class, with every slot starting as null.
            override fun newArray(size: Int): Array<RegisteringSlide?> {
                return arrayOfNulls(size)
            }
        }
    }
}
