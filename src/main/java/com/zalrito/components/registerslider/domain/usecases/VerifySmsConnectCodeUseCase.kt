/*
 * Checks an SMS connect code through RegistrationDataSource.verifySmsConnectCode and returns its
 * Result unchanged; token is sent as signature, as in RequestSmsConnectCodeUseCase, not as
 * captchaToken as in the email variant.
 */
package com.zalrito.components.registerslider.domain.usecases

import com.zalrito.components.facetec.data.repositories.RegistrationDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.registering.ICConnectSmsResponse

class VerifySmsConnectCodeUseCase(private val dataSource: RegistrationDataSource) {
    suspend operator fun invoke(
        phone: String?,
        code: Int,
        token: String?
    ): Result<ICConnectSmsResponse> = dataSource.verifySmsConnectCode(
        phone = phone,
        smsConnectCode = code,
        signature = token
    )
}
