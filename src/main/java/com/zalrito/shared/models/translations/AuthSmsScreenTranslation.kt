/*
 * Wraps the request-SMS-code screen text, which Gson reads from the request_sms_code_screen key.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class AuthSmsScreenTranslation(
    @SerializedName(value = "request_sms_code_screen")
    val requestSmsCodeScreenTranslation: RequestSmsCodeScreenTranslation
)
