/*
 * Requests an email connect code by forwarding email, and token as captchaToken, to
 * RegistrationDataSource.requestEmailConnectCode; the Result comes back unchanged.
 */
package com.zalrito.components.registerslider.domain.usecases

import com.zalrito.components.facetec.data.repositories.RegistrationDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.intro.AuthWithEmailResponse

class RequestEmailConnectCodeUseCase(private val dataSource: RegistrationDataSource) {
    suspend operator fun invoke(email: String?, token: String?): Result<AuthWithEmailResponse> =
        dataSource.requestEmailConnectCode(email = email, captchaToken = token)
}
