/*
 * Passes email, numeric code and device id in the same order to
 * VerificationEmailDataSource.verifyCode and returns its Result as is, adding no checks.
 */
package com.zalrito.components.auth.login.domain.usecases

import com.zalrito.components.auth.login.data.repositories.VerificationEmailDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.intro.AuthWithEmailAndCodeResponse

class VerifyEmailCodeUseCase(
    private val dataSource: VerificationEmailDataSource
) {
    suspend operator fun invoke(email: String, code: Int, deviceId: String): Result<AuthWithEmailAndCodeResponse> {
        return dataSource.verifyCode(email, code, deviceId)
    }
}
