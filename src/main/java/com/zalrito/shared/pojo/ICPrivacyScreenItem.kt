/*
 * A Parcelable privacy entry made of picture, title and subtitle strings, written and read in that
 * fixed order. ICPrivacyScreen packs a list of these entries through this CREATOR.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

class ICPrivacyScreenItem(val picture: String, val title: String, val subtitle:String) :Parcelable {
   constructor(parcel: Parcel) : this(
      parcel.readString() ?: "",
      parcel.readString() ?: "",
      parcel.readString() ?: ""
   ) {
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(picture)
      parcel.writeString(title)
      parcel.writeString(subtitle)
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object CREATOR : Parcelable.Creator<ICPrivacyScreenItem> {
      override fun createFromParcel(parcel: Parcel): ICPrivacyScreenItem {
         return ICPrivacyScreenItem(parcel)
      }

      override fun newArray(size: Int): Array<ICPrivacyScreenItem?> {
         return arrayOfNulls(size)
      }
   }
}
