/*
 * Holds phone number screen texts, including an alert and its two buttons, parsed by Gson.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * headerText is read from helper_text, the same key that PhoneCodeTranslation reads into
 * resendText.
 */
data class PhoneNumberTranslation(
    val title: String,
    @SerializedName("helper_text")
    val headerText: String,
    val placeholder: String,
    @SerializedName("alert_text")
    val alertText: String,
    @SerializedName("alert_positive_button_text")
    val alertPositiveButton: String,
    @SerializedName("alert_negative_button_text")
    val alertNegativeButton: String,
    @SerializedName("continue_button_text")
    val continueButton: String,
    @SerializedName("error_message")
    val errorMessage: String,
)
