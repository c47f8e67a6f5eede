/*
 * Story entries that Gson fills from JSON, with SerializedName mapping the hyphenated keys, and
 * that parcelize makes Parcelable so they can pass between Android components.
 */
package com.zalrito.shared.models.stories

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoriesItem(
    val title: String?,
    val text: String?,
    val picture: String?,

    @SerializedName("close-icon")
    val closeIcon: String?,

    @SerializedName("text-color")
    val textColor: String?,

    @SerializedName("indicator-color")
    val indicatorColor: String?,

    @SerializedName("background-color")
    val backgroundColors: ArrayList<String>?
): Parcelable
