/*
 * Wraps three DataRepository calls, each run on Dispatchers.IO with any Exception caught. A
 * successful response becomes Result.Success carrying its body, and anything else becomes
 * Result.Error. Only verifyCode also decodes the error body with Gson into an ICErrorResponse,
 * which it attaches as the error's data.
 */
package com.zalrito.components.auth.login.data.repositories

import com.google.gson.Gson
import com.zalrito.shared.Result
import com.zalrito.shared.models.ICErrorResponse
import com.zalrito.shared.models.intro.AuthWithEmailAndCodeResponse
import com.zalrito.shared.models.intro.AuthWithEmailResponse
import com.zalrito.shared.models.intro.ICEmailCodeScreenResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VerificationEmailDataSourceImpl(private val service: DataRepository) :
    VerificationEmailDataSource {

    override suspend fun verifyEmail(email: String, deviceId: String): Result<AuthWithEmailResponse> =
        withContext(Dispatchers.IO) {
            try {
                val response = service.requestEmailCode(email, deviceId)
                if (response.isSuccessful) {
                    // The !! makes a successful response with no body throw here, and the catch
                    // below turns that into Result.Error instead of a crash.
                    return@withContext Result.Success(response.body()!!)
                } else {
                    return@withContext Result.Error(Exception(response.message()))
                }
            } catch (e: Exception) {
                return@withContext Result.Error(e)
            }
        }

    override suspend fun getEmailCodeScreen(): Result<ICEmailCodeScreenResponse> =
        withContext(Dispatchers.IO) {
            try {
                val response = service.getEmailCodeScreen()
                // Success needs both isSuccessful and isSuccess == true in the body. A null body
                // fails the == true check, so the !! on the next line cannot throw.
                if (response.isSuccessful && response.body()?.isSuccess == true) {
                    return@withContext Result.Success(response.body()!!)
                } else {
                    return@withContext Result.Error(Exception(response.message()))
                }
            } catch (e: Exception) {
                return@withContext Result.Error(e)
            }
        }

    override suspend fun verifyCode(
        email: String,
        code: Int,
        deviceId: String
    ): Result<AuthWithEmailAndCodeResponse> = withContext(Dispatchers.IO) {
        try {
            val response = service.verifyEmailCode(email, code, deviceId)
            if (response.isSuccessful) {
                return@withContext Result.Success(response.body()!!)
            } else {
                return@withContext Result.Error(
                    Exception(response.message()),
                    data = response.errorBody()?.string()?.let {
                        Gson().fromJson(
                            it,
                            ICErrorResponse::class.java
                        )
                    }
                )
            }
        } catch (e: Exception) {
            return@withContext Result.Error(e)
        }
    }
}
