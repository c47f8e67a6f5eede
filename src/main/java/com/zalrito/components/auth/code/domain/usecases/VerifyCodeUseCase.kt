/*
 * Use case that exposes code verification as an invokable object; calling it delegates to the
 * repository and returns its Result unchanged.
 */
package com.zalrito.components.auth.code.domain.usecases

import com.zalrito.components.auth.code.domain.repositories.VerificationCodeRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICSession

class VerifyCodeUseCase(private val repository: VerificationCodeRepository) {
    suspend operator fun invoke(code: String, phone: String): Result<ICSession>{
        return repository.verifyCode(code,phone)
    }
}
