/*
 * A callable wrapper that passes the given token string straight to
 * SettingsRepository.savePushToken and returns that call's Result without inspecting it.
 */
package com.zalrito.components.profiletab.settings.domain.usecases

import com.zalrito.components.profiletab.settings.domain.repositories.SettingsRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

class SavePushTokenUseCase(private val settingsRepository: SettingsRepository) {

    suspend operator fun invoke(value: String): Result<ICServiceResponse> =
        settingsRepository.savePushToken(value)
}
