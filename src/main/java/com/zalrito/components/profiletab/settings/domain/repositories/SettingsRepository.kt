/*
 * Declares the suspend calls behind the settings use cases: load settings, save one keyed field or
 * a push token, and hide the account, each wrapped in Result.
 */
package com.zalrito.components.profiletab.settings.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.pojo.ICSession
import com.zalrito.shared.pojo.ICSettingsResponse

interface SettingsRepository {

    suspend fun getSettings(): Result<ICSettingsResponse>

    suspend fun saveSettingsField(key: String, value: String): Result<ICServiceResponse>

    suspend fun savePushToken(value: String): Result<ICServiceResponse>

    suspend fun hideAccount(): Result<ICSession>
}
