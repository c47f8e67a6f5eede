/*
 * A Parcelable button with a required label and an optional action, written and read as two
 * strings in the same order.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

class ICPrivacyScreenButton(val label: String, val action: String?) : Parcelable {
   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(label)
      dest.writeString(action)
   }

   companion object CREATOR : Parcelable.Creator<ICPrivacyScreenButton> {
      override fun createFromParcel(parcel: Parcel): ICPrivacyScreenButton {
         // The !! throws if the label read back is null, while the action stays nullable.
         return ICPrivacyScreenButton(parcel.readString()!!, parcel.readString())
      }

      override fun newArray(size: Int): Array<ICPrivacyScreenButton?> {
         return arrayOfNulls(size)
      }
   }
}
