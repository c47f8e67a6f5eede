/*
 * Bundles the email code screen labels, the limit popup and the button into one service response.
 * It parcels them by having each nested object write itself inline into the same parcel, one after
 * another.
 */
package com.zalrito.shared.models.intro

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ICServiceResponse

data class ICEmailCodeScreenResponse(
    val labels: ICEmailCodeScreen,
    @SerializedName("limit-popup")
    val limitPopup: ICSingleActionPopup,
    val button: ICEmailCodeButton
) : ICServiceResponse(), Parcelable {
    /**
     * Reads each nested object straight from the shared parcel with no type marker. The creators
     * must therefore run in the same order that writeToParcel writes: labels, then popup, then
     * button.
     */
    constructor(parcel: Parcel) : this(
            ICEmailCodeScreen.createFromParcel(parcel),
            ICSingleActionPopup.CREATOR.createFromParcel(parcel),
            ICEmailCodeButton.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        labels.writeToParcel(parcel, flags)
        limitPopup.writeToParcel(parcel, flags)
        button.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICEmailCodeScreenResponse> {
        override fun createFromParcel(parcel: Parcel): ICEmailCodeScreenResponse {
            return ICEmailCodeScreenResponse(parcel)
        }

        override fun newArray(size: Int): Array<ICEmailCodeScreenResponse?> {
            return arrayOfNulls(size)
        }
    }
}
