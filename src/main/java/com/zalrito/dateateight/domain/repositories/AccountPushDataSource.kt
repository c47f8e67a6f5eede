/*
 * Saves the account's push preference as an integer code and reports the outcome through Result.
 */
package com.zalrito.dateateight.domain.repositories

import com.zalrito.shared.Result

interface AccountPushDataSource {
    suspend fun savePushSetting(value: Int): Result<Unit>
}
