/*
 * Holds one interest item parsed from JSON, with Gson mapping hyphenated and snake-case keys to
 * camel-case properties, and passable between Android components as a Parcelable.
 */
package com.zalrito.shared.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only value is mutable, so it can change after parsing; color and textColor default to null.
 */
@Parcelize
data class ICInterest(
    val title: String?,
    val text: String?,
    val photo: String?,
    val name: String?,
    val label: String?,
    val placeholder: String?,
    var value: String?,
    val limit: Int,
    @SerializedName("title_view") val titleView: String?,
    @SerializedName("reply-type") val replyType: String?,
    @SerializedName("button-reply") val buttonReply: String?,
    @SerializedName("button-color") private val buttonColor: String?,
    @SerializedName("button-text-color") private val buttonTextColor: String?,
    val color: String? = null,
    @SerializedName("text-color") val textColor: String? = null,
) : Parcelable
