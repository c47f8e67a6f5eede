/*
 * Implements LinkedInRepository by handing both tokens straight to the shared DataRepository and
 * returning its Response unchanged.
 */
package com.zalrito.components.auth.linkedin.data.repository

import com.zalrito.components.auth.linkedin.domain.repository.LinkedInRepository
import com.zalrito.shared.pojo.ICSession
import com.zalrito.shared.repository.DataRepository

import retrofit2.Response

class LinkedInRepositoryImpl(
    private val dataRepository: DataRepository
) : LinkedInRepository {

    /**
     * Exceptions thrown by DataRepository are not caught here and reach the caller.
     */
    override suspend fun sendLinkedInLogin(accessToken: String, fcmToken: String): Response<ICSession> {
        return dataRepository.sendLinkedInLogin(accessToken, fcmToken)
    }

}
