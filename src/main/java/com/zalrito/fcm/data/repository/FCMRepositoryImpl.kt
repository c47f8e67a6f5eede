/*
 * Implements FCMRepository by passing the token straight to DataRepository.savePushToken and
 * returning its Retrofit response unchanged, leaving success checks to the caller.
 */
package com.zalrito.fcm.data.repository

import com.zalrito.fcm.domain.repository.FCMRepository
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.repository.DataRepository
import retrofit2.Response

class FCMRepositoryImpl(private val dataRepository : DataRepository) : FCMRepository {
    override suspend fun storeFCMToken(token: String): Response<ICServiceResponse> {
        return dataRepository.savePushToken(token)
    }

}
