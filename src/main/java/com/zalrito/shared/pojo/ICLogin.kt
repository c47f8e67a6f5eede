/*
 * Holds the content of a login screen (title, email field, actions, phone and Google buttons, back
 * button and two popups), filled by Gson from JSON and passed between Android components as a
 * Parcelable. The parcel constructor and writeToParcel form a pair that must stay in step field by
 * field.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zalrito.shared.models.intro.ICIntroButton
import com.zalrito.shared.models.intro.ICSingleActionPopup

data class ICLogin(val title: ICField?,
                   val email: ICField?,
                   val action: ICAction?,
                   val phone: ICIntroButton?,
                   val google: ICIntroButton?,
                   val back: ICButton?,
                   val or: ICAction?,
                   @SerializedName("confirm-popup") val popup: ICFilterConfirmation?,
                   @SerializedName("block-popup") val blockPopup: ICSingleActionPopup?): Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. For phone, google, popup
     * and blockPopup, a leading int of 0 means null. Otherwise the type's own CREATOR reads the
     * body directly, since no class name was written for it.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable<ICField>(ICLogin::class.java.classLoader),
            parcel.readParcelable<ICField>(ICLogin::class.java.classLoader),
            parcel.readParcelable<ICAction>(ICLogin::class.java.classLoader),
            if (parcel.readInt() == 0) null else ICIntroButton.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ICIntroButton.CREATOR.createFromParcel(parcel),
            parcel.readParcelable<ICButton>(ICLogin::class.java.classLoader),
            parcel.readParcelable<ICAction>(ICLogin::class.java.classLoader),
            if (parcel.readInt() == 0) null else ICFilterConfirmation.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ICSingleActionPopup.CREATOR.createFromParcel(parcel)
    )

    /**
     * Uses two encodings. writeParcelable stores a class name plus the body, so readParcelable can
     * rebuild it with the class loader. The four guarded fields instead get a 0 or 1 flag followed
     * by the bare body. Reordering or re-encoding any field here without the same change in the
     * constructor shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(this.title, flags)
        parcel.writeParcelable(this.email, flags)
        parcel.writeParcelable(this.action, flags)
        if (this.phone == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.phone.writeToParcel(parcel, flags)
        }
        if (this.google == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.google.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(this.back, flags)
        parcel.writeParcelable(this.or, flags)
        if (this.popup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.popup.writeToParcel(parcel, flags)
        }
        if (this.blockPopup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.blockPopup.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because no file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ICLogin> {
            override fun createFromParcel(parcel: Parcel): ICLogin {
                return ICLogin(parcel)
            }

            override fun newArray(size: Int): Array<ICLogin?> {
                return arrayOfNulls(size)
            }
        }
    }

}
