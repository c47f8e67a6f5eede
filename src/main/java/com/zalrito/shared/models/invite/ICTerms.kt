/*
 * Pairs a text with a color string that Gson reads from the text-color key.
 */
package com.zalrito.shared.models.invite

import com.google.gson.annotations.SerializedName

data class ICTerms(
        val text: String,
        @SerializedName("text-color")
        val textColor: String
)
