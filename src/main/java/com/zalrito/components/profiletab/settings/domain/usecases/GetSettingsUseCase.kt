/*
 * A callable object that loads settings by forwarding straight to SettingsRepository.getSettings
 * and returning that same Result.
 */
package com.zalrito.components.profiletab.settings.domain.usecases

import com.zalrito.components.profiletab.settings.domain.repositories.SettingsRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICSettingsResponse

class GetSettingsUseCase(private val settingsRepository: SettingsRepository) {

    suspend operator fun invoke(): Result<ICSettingsResponse> =
        settingsRepository.getSettings()
}
