/*
 * Gson model of an answer popup's texts, color and reply options. @SerializedName maps the
 * snake-case and hyphenated JSON keys, and @Parcelize generates the parcel code.
 */
package com.zalrito.shared.pojo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ICAnswersPopup(
    val title: String,
    @SerializedName("message_placeholder")
    val messagePlaceholder: String,
    @SerializedName("button_cancel")
    val buttonCancel: String,
    val color: String,
    @SerializedName("reply-type")
    val replyType: Int,
    @SerializedName("hide-input")
    val hideInput: Int?
) : Parcelable
