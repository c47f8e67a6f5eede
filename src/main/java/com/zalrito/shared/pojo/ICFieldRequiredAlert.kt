/*
 * An alert with an optional button label, a title and a text, compared by all three values.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ICFieldRequiredAlert (
    @SerializedName("button-label")
    val button: String?,
    val title: String,
    val text: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only objects of exactly this class can match, so a subclass instance is never equal.
        if (javaClass != other?.javaClass) return false

        other as ICFieldRequiredAlert

        if (button != other.button) return false
        if (title != other.title) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // A null button adds 0 before title and text are folded in with the factor 31.
        var result = button?.hashCode() ?: 0
        result = 31 * result + title.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }
}
