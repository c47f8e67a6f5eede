/*
 * Requests an SMS code by passing the phone, device id, captcha token and edit value to
 * AuthDataSource.requestSmsCode, with no change to its Result.
 */
package com.zalrito.components.auth.phone.domain.usecases

import com.zalrito.components.auth.data.repositories.AuthDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.intro.ICVerifyPhoneResponse

class RequestSmsCodeUseCase constructor(
        private val repository: AuthDataSource
) {

    /**
     * PhoneViewModel passes edit as 0 when no SMS is required and null otherwise.
     */
    suspend operator fun invoke(
            phoneNumber: String,
            deviceId: String,
            captchaToken: String,
            edit: Int?
    ): Result<ICVerifyPhoneResponse> {
        return repository.requestSmsCode(phoneNumber, deviceId, captchaToken, edit)
    }

}
