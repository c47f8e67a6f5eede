/*
 * Declares one suspending call that submits a token and returns Retrofit's raw response.
 */
package com.zalrito.fcm.domain.repository

import com.zalrito.shared.pojo.ICServiceResponse
import retrofit2.Response

interface FCMRepository {
    suspend fun storeFCMToken(token: String): Response<ICServiceResponse>
}
