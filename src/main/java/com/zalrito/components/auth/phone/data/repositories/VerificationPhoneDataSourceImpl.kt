/*
 * Calls the shared DataRepository's phone verification on the IO dispatcher and turns the HTTP
 * response or any thrown exception into a Result, so callers handle failure through Result.Error.
 */
package com.zalrito.components.auth.phone.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.intro.ICVerifyPhoneResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VerificationPhoneDataSourceImpl(private val service: DataRepository) :
    VerificationPhoneDataSource {

    override suspend fun verifyNumber(
        phoneNumber: String?,
        deviceId: String?,
        captchaToken: String?,
        edit: Int?
    ): Result<ICVerifyPhoneResponse> = withContext(Dispatchers.IO) {
        try {
            val response = service.verifyPhoneNumber(phoneNumber, deviceId, captchaToken, edit)
            // Success needs both a 2xx status and isSuccess true in the body; a null body or
            // isSuccess false becomes an Error carrying the HTTP message.
            if (response.isSuccessful && response.body()?.isSuccess == true) {
                Result.Success(response.body()!!)
            } else {
                Result.Error(Exception(response.message()), null)
            }
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }
}
