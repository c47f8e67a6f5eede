/*
 * Declares three suspend calls that each return a Result: one takes an email and device id, one
 * takes nothing and fetches the code screen, and one takes email, numeric code and device id.
 */
package com.zalrito.components.auth.login.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.intro.AuthWithEmailAndCodeResponse
import com.zalrito.shared.models.intro.AuthWithEmailResponse
import com.zalrito.shared.models.intro.ICEmailCodeScreenResponse

interface VerificationEmailDataSource {
    suspend fun verifyEmail(email: String, deviceId: String): Result<AuthWithEmailResponse>

    suspend fun getEmailCodeScreen(): Result<ICEmailCodeScreenResponse>

    suspend fun verifyCode(
        email: String,
        code: Int,
        deviceId: String
    ): Result<AuthWithEmailAndCodeResponse>
}
