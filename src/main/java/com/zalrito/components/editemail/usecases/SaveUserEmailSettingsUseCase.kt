/*
 * Wraps the save data source as a use case that callers invoke directly with the email and three
 * notification flags. It returns the data source's Result unchanged.
 */
package com.zalrito.components.editemail.usecases

import com.zalrito.components.editemail.datasource.SaveUserEmailSettingsDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.profile.ICEditEmailResponse

class SaveUserEmailSettingsUseCase(private val saveUserEmailSettingsDataSource: SaveUserEmailSettingsDataSource) {

    suspend operator fun invoke(
        email: String?,
        receiveEmail: Boolean,
        receiveAnnouncements: Boolean,
        receivePromotions: Boolean
    ): Result<ICEditEmailResponse> {
        return saveUserEmailSettingsDataSource.saveUserEmailSettings(email, receiveEmail, receiveAnnouncements, receivePromotions)
    }
}
