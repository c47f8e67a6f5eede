/*
 * A Parcelable banner shown with matches, carrying a title, text, picture and text colour, with
 * its parcel code generated by Parcelize.
 */
package com.zalrito.shared.models.messages

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only badge and action are nullable here.
 */
@Parcelize
data class ICMatchesBanner(
        val title: String,
        val text: String,
        val picture: String,
        val badge: String?,
        @SerializedName("text-color") val textColor: String,
        val action: String?
) : Parcelable
