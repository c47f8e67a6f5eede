/*
 * A Gson-read title plus a button label taken from the "plan_button" key.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class ItsADateTranslation(
        val title: String,
        @SerializedName("plan_button") val button: String
)
