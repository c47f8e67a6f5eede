/*
 * Gathers the translated text for three login screens: phone entry, phone verification and account
 * not found. Gson maps each nested object from its screen key.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class AuthLoginTranslation(
    @SerializedName(value = "insert_phone_number_screen")
    val phoneNumberTranslation: PhoneNumberTranslation,
    @SerializedName(value = "verify_phone_number_screen")
    val verifyPhoneTranslation: PhoneCodeTranslation,
    @SerializedName(value = "account_with_phone_number_not_found_screen")
    val phoneNotFoundTranslation: PhoneNotFoundTranslation
)
