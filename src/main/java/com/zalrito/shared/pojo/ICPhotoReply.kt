/*
 * Holds a reply setup read from JSON through Gson key names: a reply type, a placeholder, two
 * button labels and an optional hide-input value. It is passed between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same field order: one int,
 * three strings, then a presence marker and the value for the nullable int.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ICPhotoReply(@SerializedName("reply-type") val replyType: Int, val placeholder:String?,
 val button_cancel:String?, val button_like:String?, @SerializedName("hide-input") val hideInput: Int?) :
   Parcelable {
   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(dest: Parcel, flags: Int) {
      with(dest) {
         writeInt(replyType)
         writeString(placeholder)
         writeString(button_cancel)
         writeString(button_like)
         // A marker of 0 stands for null, and otherwise 1 is written before the value, so a null
         // and a real 0 stay distinct; for example, hideInput = 0 writes 1 and then 0.
         if (hideInput == null) {
            writeInt(0)
         } else {
            writeInt(1)
            writeInt(hideInput)
         }
      }
   }

   companion object CREATOR : Parcelable.Creator<ICPhotoReply> {
      override fun createFromParcel(parcel: Parcel): ICPhotoReply {
         // Kotlin evaluates the arguments left to right, so the reads follow the write order, and
         // the second int is read only when the marker is not 0.
         return ICPhotoReply(parcel.readInt(), parcel.readString(), parcel.readString(),
            parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt())
      }

      override fun newArray(size: Int): Array<ICPhotoReply?> {
         return arrayOfNulls(size)
      }
   }
}
