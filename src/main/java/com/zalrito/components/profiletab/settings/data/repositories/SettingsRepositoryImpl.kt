/*
 * Fulfils the domain SettingsRepository by forwarding every call unchanged to a
 * SettingsRemoteDataSource, so results, threading and error handling are exactly those of the data
 * source.
 */
package com.zalrito.components.profiletab.settings.data.repositories

import com.zalrito.components.profiletab.settings.domain.repositories.SettingsRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.pojo.ICSession
import com.zalrito.shared.pojo.ICSettingsResponse

/**
 * Only a remote source is held and nothing is cached, so each call, including repeated getSettings
 * calls, reaches the data source again.
 */
class SettingsRepositoryImpl(
    private val remoteDataSource: SettingsRemoteDataSource,
) : SettingsRepository {

    override suspend fun getSettings(): Result<ICSettingsResponse> =
        remoteDataSource.getSettings()

    override suspend fun saveSettingsField(key: String, value: String): Result<ICServiceResponse> =
        remoteDataSource.saveSettingsField(key, value)

    override suspend fun hideAccount(): Result<ICSession> =
        remoteDataSource.hideAccount()

    override suspend fun savePushToken(value: String): Result<ICServiceResponse> =
        remoteDataSource.savePushToken(value)
}
