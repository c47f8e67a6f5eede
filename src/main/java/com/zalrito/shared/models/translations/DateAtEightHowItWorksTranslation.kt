/*
 * Gson fills these from JSON: title uses its property name as key, the three steps share one
 * nested type, and continue_button_text feeds continueButton.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class DateAtEightHowItWorksTranslation(
    val title: String,
    @SerializedName("step_one") val stepOne: DateAtEightHowItWorksStepTranslation,
    @SerializedName("step_two") val stepTwo: DateAtEightHowItWorksStepTranslation,
    @SerializedName("step_three") val stepThree: DateAtEightHowItWorksStepTranslation,
    @SerializedName("continue_button_text") val continueButton: String
)
