/*
 * One sheet entry with an optional picture and string list, parcelled by Parcelize.
 */
package com.zalrito.shared.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ICFaceVerificationsSheetItem (
    val picture: String?,
    val title: String,
    val list: List<String>?
) : Parcelable
