/*
 * Declares the suspend operations the login flow uses for email verification, each returning a
 * shared Result over its response model; email, code and device id are all nullable, so
 * implementations must accept null.
 */
package com.zalrito.components.auth.login.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.intro.ICEmailCodeScreenResponse
import com.zalrito.shared.models.intro.ICVerifyEmailCodeResponse
import com.zalrito.shared.models.intro.ICVerifyEmailResponse

interface VerificationEmailRepository {

    suspend fun verifyEmail(
        email: String?,
        deviceId: String?,
    ): Result<ICVerifyEmailResponse>

    suspend fun verifyEmailCode(
        email: String?,
        code: String?,
        deviceId: String?,
    ): Result<ICVerifyEmailCodeResponse>

    suspend fun getEmailCodeScreen(): Result<ICEmailCodeScreenResponse>
}
