/*
 * Reads and enables the account's push setting. It first saves the new setting to the backend and
 * then mirrors it into the in-memory session.
 */
package com.zalrito.dateateight.domain.usecases

import com.zalrito.dateateight.domain.repositories.AccountPushDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.storage.SessionStorage

private const val PUSH_DISABLED = 0
private const val PUSH_ENABLED_WITH_SOUND = 1

class AccountPushSettingUseCase(
    private val dataSource: AccountPushDataSource,
    private val sessionStorage: SessionStorage
) {
    /**
     * Any code other than 0 counts as enabled. With no session or user, pushSetting falls back to
     * 1, so isEnabled is true.
     */
    val isEnabled: Boolean
        get() = pushSetting() != PUSH_DISABLED

    suspend fun enable(): Boolean {
        val result = dataSource.savePushSetting(PUSH_ENABLED_WITH_SOUND)
        // The session is updated only after the remote save succeeds. On failure it stays
        // unchanged and the method returns false.
        if (result !is Result.Success) return false

        sessionStorage.session?.user?.push = PUSH_ENABLED_WITH_SOUND
        return true
    }

    private fun pushSetting(): Int {
        return sessionStorage.session?.user?.push ?: PUSH_ENABLED_WITH_SOUND
    }
}
