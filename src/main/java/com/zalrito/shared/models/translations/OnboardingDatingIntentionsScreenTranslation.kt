/*
 * Holds the dating-intentions screen's title and its continue-button text, which is read from
 * continue_button_text.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class OnboardingDatingIntentionsScreenTranslation(
    val title: String,
    @SerializedName("continue_button_text")
    val continueButton: String,
)
