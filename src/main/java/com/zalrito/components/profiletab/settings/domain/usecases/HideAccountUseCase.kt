/*
 * A callable wrapper that hides the account by delegating to SettingsRepository.hideAccount and
 * handing back its Result of ICSession as is.
 */
package com.zalrito.components.profiletab.settings.domain.usecases

import com.zalrito.components.profiletab.settings.domain.repositories.SettingsRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICSession

class HideAccountUseCase(private val settingsRepository: SettingsRepository) {

    suspend operator fun invoke(): Result<ICSession> =
        settingsRepository.hideAccount()
}
