/*
 * Holds a banner's title, text, color list, picture, action and text color, all optional, and
 * carries them through Android parcels.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ICBanner(val title: String?,
                    val text: String?,
                    val colors: List<String>?,
                    val picture: String?,
                    val action: String?,
                    @SerializedName("text-color") val textColor: String?) : Parcelable {
   
   override fun describeContents(): Int =
      0
   
   override fun writeToParcel(dest: Parcel, flags: Int) {
      // Writes the six fields in declaration order; the parcel constructor reads them back in the
      // same order, so both must change together.
      dest.run {
         writeString(title)
         writeString(text)
         writeStringList(colors)
         writeString(picture)
         writeString(action)
         writeString(textColor)
      }
   }
   
   companion object CREATOR : Parcelable.Creator<ICBanner> {
      override fun createFromParcel(parcel: Parcel): ICBanner =
         ICBanner(parcel)
      
      override fun newArray(size: Int): Array<ICBanner?> =
         arrayOfNulls(size)
   }
   
   /**
    * Reads fields by position, so a null colors list written earlier comes back as null.
    */
   private constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readString(),
      parcel.createStringArrayList(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString()
   )
}
