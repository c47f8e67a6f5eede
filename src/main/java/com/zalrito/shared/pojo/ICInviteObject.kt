/*
 * Describes one invite section with a title, its SheetObject content and a hidden flag, as a
 * Parcelable.
 */
package com.zalrito.shared.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ICInviteObject(
        @SerializedName("title") val title: String,
        @SerializedName("sheet") val sheet: SheetObject,
        @SerializedName("hidden") val hidden: Boolean
) : Parcelable
