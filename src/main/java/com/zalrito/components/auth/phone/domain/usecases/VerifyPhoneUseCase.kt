package com.zalrito.components.auth.phone.domain.usecases

import com.zalrito.components.auth.phone.domain.repositories.VerificationPhoneRepository
import com.zalrito.shared.Result
import com.zalrito.shared.models.intro.ICVerifyPhoneResponse

/**
 * Use case for phone number verification.
 *
 * @property repository Repository for remote data operations
 */
class VerifyPhoneUseCase(
    private val repository: VerificationPhoneRepository
) {

    /**
     * Execute phone verification process.
     *
     * @param phoneNumber The phone number to verify
     * @param deviceId Unique device identifier
     * @param captchaToken CAPTCHA token for security validation
     * @param edit Optional edit flag
     * @return Result containing ICVerifyPhoneResponse or error details
     */
    suspend operator fun invoke(
        phoneNumber: String?,
        deviceId: String?,
        captchaToken: String?,
        edit: Int?
    ): Result<ICVerifyPhoneResponse> = repository.verifyNumber(phoneNumber, deviceId, captchaToken, edit)
}
