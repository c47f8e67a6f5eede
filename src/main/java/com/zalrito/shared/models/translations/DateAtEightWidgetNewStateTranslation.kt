/*
 * Holds one heading string, read from JSON key "new_members_heading".
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class DateAtEightWidgetNewStateTranslation(
    @SerializedName("new_members_heading") val heading: String
)
