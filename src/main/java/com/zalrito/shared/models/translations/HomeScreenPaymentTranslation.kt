/*
 * Holds one button label, which Gson reads from the button_text key.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class HomeScreenPaymentTranslation(
    @SerializedName("button_text")
    val buttonText: String
)
