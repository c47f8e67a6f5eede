/*
 * Exposes loading the current email settings as a single suspend call that returns the data
 * source's Result without changing it.
 */
package com.zalrito.components.editemail.usecases

import com.zalrito.components.editemail.datasource.UserEmailSettingsDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.profile.ICEditEmailResponse

class UserEmailSettingsUseCase(private val dataSource: UserEmailSettingsDataSource) {
    suspend operator fun invoke(): Result<ICEditEmailResponse> {
        return dataSource.getUSerEditEmailSettings()
    }
}
