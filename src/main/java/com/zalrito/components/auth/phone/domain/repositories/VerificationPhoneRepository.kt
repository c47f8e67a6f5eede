package com.zalrito.components.auth.phone.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.intro.ICVerifyPhoneResponse

/**
 * Repository interface for phone verification operations.
 */
interface VerificationPhoneRepository {

    /**
     * Verify phone number.
     *
     * @param phoneNumber The phone number to verify
     * @param deviceId Unique identifier for the device
     * @param captchaToken CAPTCHA token for security validation
     * @param edit Optional edit flag
     * @return Result containing ICVerifyPhoneResponse or error details
     */
    suspend fun verifyNumber(
        phoneNumber: String?,
        deviceId: String?,
        captchaToken: String?,
        edit: Int?
    ): Result<ICVerifyPhoneResponse>
}
