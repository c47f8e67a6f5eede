/*
 * Forwards email and device id to VerificationEmailDataSource.verifyEmail and returns the Result
 * untouched, with no validation or thread switch of its own.
 */
package com.zalrito.components.auth.login.domain.usecases

import com.zalrito.components.auth.login.data.repositories.VerificationEmailDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.intro.AuthWithEmailResponse

class VerifyEmailUseCase(
    private val dataSource: VerificationEmailDataSource
) {
    suspend operator fun invoke(email: String, deviceId: String): Result<AuthWithEmailResponse> {
        return dataSource.verifyEmail(email, deviceId)
    }
}
