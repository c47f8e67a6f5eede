/*
 * Gson-mapped screen content: title, body text, a button label with its URL, and a type string.
 */
package com.zalrito.shared.models.matcher

import com.google.gson.annotations.SerializedName

data class Screen (
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("button_label")
    val buttonLabel: String,
    @SerializedName("button_url")
    val buttonUrl: String,
    @SerializedName("type")
    val type: String
)
