/*
 * Domain-side contract for verifying a code for a phone number.
 */
package com.zalrito.components.auth.code.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICSession

interface VerificationCodeRepository {
    suspend fun verifyCode(code: String, phone:String): Result<ICSession>
}
