/*
 * Implements the email verification repository by passing each call, with its arguments unchanged,
 * to the injected remote data source and returning that source's Result as is, with no caching,
 * mapping or error handling of its own.
 */
package com.zalrito.components.auth.login.data.repositories

import com.zalrito.components.auth.login.domain.repositories.VerificationEmailRepository
import com.zalrito.shared.Result
import com.zalrito.shared.models.intro.ICEmailCodeScreenResponse
import com.zalrito.shared.models.intro.ICVerifyEmailCodeResponse
import com.zalrito.shared.models.intro.ICVerifyEmailResponse

class VerificationEmailRepositoryImpl(private val remoteDataSource: VerificationEmailDataSource) :
    VerificationEmailRepository {

    override suspend fun verifyEmail(
        email: String?,
        deviceId: String?,
    ): Result<ICVerifyEmailResponse> {
        return remoteDataSource.verifyEmail(email, deviceId)
    }

    /**
     * The domain method verifyEmailCode maps onto the data source's verifyCode, keeping email,
     * code and deviceId in the same order.
     */
    override suspend fun verifyEmailCode(
        email: String?,
        code: String?,
        deviceId: String?,
    ): Result<ICVerifyEmailCodeResponse> {
        return remoteDataSource.verifyCode(email, code, deviceId)
    }

    override suspend fun getEmailCodeScreen(): Result<ICEmailCodeScreenResponse> =
        remoteDataSource.getEmailCodeScreen()
}
