/*
 * Implements FacebookRepository by handing both tokens straight to the shared DataRepository and
 * returning its Response unchanged.
 */
package com.zalrito.components.auth.facebook.data.repository

import com.zalrito.components.auth.facebook.domain.repository.FacebookRepository
import com.zalrito.shared.pojo.ICSession
import com.zalrito.shared.repository.DataRepository

import retrofit2.Response

class FacebookRepositoryImpl(
    private val dataRepository: DataRepository
) : FacebookRepository {

    /**
     * Exceptions thrown by DataRepository are not caught here and reach the caller.
     */
    override suspend fun sendFacebookLogin(facebookToken: String, fcmToken: String): Response<ICSession> {
        return dataRepository.sendFacebookLogin(facebookToken, fcmToken)
    }
}
