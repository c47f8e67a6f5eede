/*
 * A callable wrapper that saves one setting by passing its key and value unaltered to
 * SettingsRepository.saveSettingsField and returning that Result directly.
 */
package com.zalrito.components.profiletab.settings.domain.usecases

import com.zalrito.components.profiletab.settings.domain.repositories.SettingsRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

class SaveSettingsFieldUseCase(private val settingsRepository: SettingsRepository) {

    suspend operator fun invoke(key: String, value: String): Result<ICServiceResponse> =
        settingsRepository.saveSettingsField(key, value)
}
