/*
 * Contract for checking a verification code against a phone number, returning a session result.
 */
package com.zalrito.components.auth.code.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICSession

interface VerificationCodeDataSource {
    suspend fun verifyCode(code: String,
                           phone: String): Result<ICSession>
}
