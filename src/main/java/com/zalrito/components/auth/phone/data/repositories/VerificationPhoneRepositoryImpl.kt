/*
 * Implements the phone verification repository by forwarding the number, device id, captcha token
 * and edit value straight to the remote data source and returning its Result unchanged, with no
 * extra handling.
 */
package com.zalrito.components.auth.phone.data.repositories

import com.zalrito.components.auth.phone.domain.repositories.VerificationPhoneRepository
import com.zalrito.shared.Result
import com.zalrito.shared.models.intro.ICVerifyPhoneResponse

class VerificationPhoneRepositoryImpl(private val remoteDataSource: VerificationPhoneDataSource) :
    VerificationPhoneRepository {

    override suspend fun verifyNumber(
        phoneNumber: String?,
        deviceId: String?,
        captchaToken: String?,
        edit: Int?
    ): Result<ICVerifyPhoneResponse> =
        remoteDataSource.verifyNumber(phoneNumber, deviceId, captchaToken, edit)
}
