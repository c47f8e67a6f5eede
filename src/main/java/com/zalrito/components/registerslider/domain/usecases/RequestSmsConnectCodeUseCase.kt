/*
 * Requests an SMS connect code through RegistrationDataSource and returns its Result unchanged.
 */
package com.zalrito.components.registerslider.domain.usecases

import com.zalrito.components.facetec.data.repositories.RegistrationDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.intro.ICVerifyPhoneResponse

class RequestSmsConnectCodeUseCase(private val dataSource: RegistrationDataSource) {
    /**
     * Arguments are renamed in transit: token goes to signature, captchaToken keeps its name, and
     * edit goes to sendSMS, so passing token and captchaToken in swapped order would put each
     * value in the other's slot.
     */
    suspend operator fun invoke(
        phone: String?,
        token: String?,
        captchaToken: String?,
        edit: Int?
    ): Result<ICVerifyPhoneResponse> = dataSource.requestSmsConnectCode(
        phone = phone,
        signature = token,
        captchaToken = captchaToken,
        sendSMS = edit
    )
}
