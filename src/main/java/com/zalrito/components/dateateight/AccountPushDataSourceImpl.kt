/*
 * Writes the push setting to the settings store on the IO dispatcher, sending the Int as its
 * string form. A non-successful response or any thrown exception becomes Result.Error instead of
 * escaping to the caller.
 */
package com.zalrito.components.dateateight

import com.zalrito.dateateight.domain.repositories.AccountPushDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val PUSH_SETTING = "push"

/**
 * Saves the push notification setting.
 */
class AccountPushDataSourceImpl(private val service: DataRepository) : AccountPushDataSource {
    override suspend fun savePushSetting(value: Int): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                val response =
                    service.saveSettingsField(PUSH_SETTING, value.toString())

                // The error wraps the response message in a new Exception and passes null as the
                // second argument.
                if (response.isSuccessful) Result.Success(Unit) else Result.Error(Exception(response.message()), null)
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }
}
