/*
 * Holds the leave button label for a menu, read from leave_button.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class DateAtEightMenuTranslation(
    @SerializedName("leave_button") val leaveButton: String
)
