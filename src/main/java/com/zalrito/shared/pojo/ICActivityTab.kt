/*
 * Models one activity tab, with its action, optional counter and string map, and moves it through
 * Android parcels. The private parcel constructor must read fields in the order writeToParcel
 * writes them: action, counter, a map-presence flag with size and pairs, then title. Equality uses
 * action and data and hashing only action, so counter, title and active never affect comparison.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable
import com.zalrito.shared.domain.enums.LikeSource

data class ICActivityTab(val action: String,
                         val counter: String?,
                         val data: HashMap<String, String>?) : Parcelable {
   
   /** The tab's label (Gson fills it from "title"; it crosses a parcel after the data map). */
   var title: String? = null

   /** Which tab is selected: view state set by ActivityTabsAdapter, never sent. */
   @Transient
   var active: Boolean = false

   /** The badge on the tab is its counter. */
   val badge: String?
      get() = counter

   /**
    * Returns LikeSource.Likes for every tab, whatever its action or data.
    */
   fun triggerProfile(): LikeSource {
      return LikeSource.Likes
   }
   
   override fun equals(other: Any?): Boolean {
      if (other is ICActivityTab) {
         return action == other.action && data == other.data
      }
      return false
   }
   
   /**
    * Hashing on action alone stays consistent with equals, since equal tabs share an action.
    */
   override fun hashCode(): Int {
      return action.hashCode()
   }
   
   override fun toString(): String {
      return "ICActivityTab(action=$action, counter=$counter, data=$data)"
   }
   
   private constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readString(),
      parcel.run {
         // Flag 0 means the map was null; otherwise the size and that many key-value pairs follow.
         if (readInt() == 0) null else {
            val size = readInt()
            HashMap<String, String>(size)
               .apply { for (i in 0 until size) put(readString()!!, readString()!!) }
         }
      }) {
      title = parcel.readString()
   }
   
   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.run {
         writeString(action)
         writeString(counter)
         // A map {"a":"b"} writes 1, 1, "a", "b"; a null map writes just 0, so no size is read
         // back.
         data?.let {
            writeInt(1)
            writeInt(it.size)
            for ((key, value) in it) {
               writeString(key)
               writeString(value)
            }
         } ?: writeInt(0)
         writeString(title)
      }
   }

   override fun describeContents(): Int {
      return 0
   }
   
   companion object CREATOR : Parcelable.Creator<ICActivityTab> {
      override fun createFromParcel(parcel: Parcel): ICActivityTab {
         return ICActivityTab(parcel)
      }

      override fun newArray(size: Int): Array<ICActivityTab?> {
         return arrayOfNulls(size)
      }
   }
}
