/*
 * Checks a received SMS code by passing the numeric code, phone number and device id to
 * AuthDataSource.authWithSms, and returns that Result unchanged.
 */
package com.zalrito.components.auth.phone.domain.usecases

import com.zalrito.components.auth.data.repositories.AuthDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.intro.ICVerifyCodeResponse

class AuthWithSmsUseCase constructor(
        private val dataSource: AuthDataSource
) {

    suspend operator fun invoke(code: Int,
                                phone: String,
                                deviceId: String): Result<ICVerifyCodeResponse> {
        return dataSource.authWithSms(code, phone, deviceId)
    }
}
