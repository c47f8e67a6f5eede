/*
 * Declares the remote call that submits a phone number with device id, captcha token and edit
 * value for verification.
 */
package com.zalrito.components.auth.phone.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.intro.ICVerifyPhoneResponse

interface VerificationPhoneDataSource {

    suspend fun verifyNumber(
        phoneNumber: String?,
        deviceId: String?,
        captchaToken: String?,
        edit: Int?
    ): Result<ICVerifyPhoneResponse>
}
