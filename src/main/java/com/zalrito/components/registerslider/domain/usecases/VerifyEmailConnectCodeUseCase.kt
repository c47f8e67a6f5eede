/*
 * Checks an emailed connect code by passing email, the code as emailConnectCode and token as
 * captchaToken to RegistrationDataSource.verifyEmailConnectCode. Because code is an Int, a typed
 * 0421 arrives as 421.
 */
package com.zalrito.components.registerslider.domain.usecases

import com.zalrito.components.facetec.data.repositories.RegistrationDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.registering.ICConnectEmailResponse

class VerifyEmailConnectCodeUseCase(private val dataSource: RegistrationDataSource) {
    suspend operator fun invoke(
        email: String?,
        code: Int,
        token: String?
    ): Result<ICConnectEmailResponse> = dataSource.verifyEmailConnectCode(
        email = email,
        emailConnectCode = code,
        captchaToken = token
    )
}
