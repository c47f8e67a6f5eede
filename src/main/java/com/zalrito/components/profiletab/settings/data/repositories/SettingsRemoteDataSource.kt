/*
 * Declares the suspending remote settings operations (load settings, save one key/value field,
 * hide the account, save a push token), each returning its outcome wrapped in a Result.
 */
package com.zalrito.components.profiletab.settings.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.pojo.ICSession
import com.zalrito.shared.pojo.ICSettingsResponse

interface SettingsRemoteDataSource {
    suspend fun getSettings(): Result<ICSettingsResponse>
    suspend fun saveSettingsField(key: String, value: String): Result<ICServiceResponse>
    suspend fun hideAccount(): Result<ICSession>
    suspend fun savePushToken(value: String): Result<ICServiceResponse>
}
