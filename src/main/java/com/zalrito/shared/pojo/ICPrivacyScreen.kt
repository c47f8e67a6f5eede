/*
 * A Parcelable privacy screen made of a title, a list of ICPrivacyScreenItem and an optional
 * ICPrivacyScreenButton. The Parcel constructor reads the fields in the order writeToParcel writes
 * them. It hands the items and the button to their own CREATORs.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

class ICPrivacyScreen(
   val title: String,
   val items: List<ICPrivacyScreenItem>,
   val button: ICPrivacyScreenButton?
):Parcelable {
   constructor(parcel: Parcel) : this(
      parcel.readString() ?: "",
      parcel.createTypedArrayList(ICPrivacyScreenItem.CREATOR) ?: ArrayList<ICPrivacyScreenItem>(),
      parcel.readParcelable(ICPrivacyScreenButton::class.java.classLoader)
   ) {
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      with(parcel) {
         writeString(title)
         writeTypedList(items)
         // writeParcelable stores the class name ahead of the data, so readParcelable needs the
         // button class's loader, and a null button comes back as null.
         writeParcelable(button, flags)
      }
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object CREATOR : Parcelable.Creator<ICPrivacyScreen> {
      override fun createFromParcel(parcel: Parcel): ICPrivacyScreen {
         return ICPrivacyScreen(parcel)
      }

      override fun newArray(size: Int): Array<ICPrivacyScreen?> {
         return arrayOfNulls(size)
      }
   }
}
