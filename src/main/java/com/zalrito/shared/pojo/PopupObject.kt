package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

/**
 * Pop-up object that holds the title, the text and the button captions
 */
data class PopupObject(
        @SerializedName("title") val title: String,
        @SerializedName("text") val text: String,
        @SerializedName("negative") val negative: String,
        @SerializedName("positive") val positive: String
)
