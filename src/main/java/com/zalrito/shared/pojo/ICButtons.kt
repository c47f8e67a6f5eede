/*
 * Passes up to four optional intro buttons between Android components as a Parcelable.
 * writeToParcel and CREATOR must agree on the field order (login, signin, phone, google), and each
 * button is preceded by a presence flag.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

import com.zalrito.shared.models.intro.ICIntroButton

data class ICButtons(val login  : ICIntroButton?,
					 val signin : ICIntroButton?,
					 val phone  : ICIntroButton?,
					 val google : ICIntroButton?) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Writes 0 for a missing button, or else 1 and then the button's own parcel data. For
		// example, if only phone is set the parcel holds 0, 0, 1, phone data, 0.
		if (login == null) dest.writeInt(0) else { dest.writeInt(1); login.writeToParcel(dest, flags) }
		if (signin == null) dest.writeInt(0) else { dest.writeInt(1); signin.writeToParcel(dest, flags) }
		if (phone == null) dest.writeInt(0) else { dest.writeInt(1); phone.writeToParcel(dest, flags) }
		if (google == null) dest.writeInt(0) else { dest.writeInt(1); google.writeToParcel(dest, flags) }
	}

	override fun describeContents() = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ICButtons> = object : Parcelable.Creator<ICButtons> {
			// Reads each flag and then its button in the written order. A flag of 0 yields null
			// and consumes no button data.
			override fun createFromParcel(p: Parcel ) = ICButtons(if (p.readInt() == 0) null else ICIntroButton.CREATOR.createFromParcel(p),
					                                              if (p.readInt() == 0) null else ICIntroButton.CREATOR.createFromParcel(p),
					                                              if (p.readInt() == 0) null else ICIntroButton.CREATOR.createFromParcel(p),
					                                              if (p.readInt() == 0) null else ICIntroButton.CREATOR.createFromParcel(p))
			override fun newArray(size: Int) = arrayOfNulls<ICButtons>(size)
		}
	}
}
