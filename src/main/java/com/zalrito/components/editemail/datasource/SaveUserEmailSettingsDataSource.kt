/*
 * Contract for saving an email address with three opt-in flags, returning the resulting settings
 * or an error in a Result.
 */
package com.zalrito.components.editemail.datasource

import com.zalrito.shared.Result
import com.zalrito.shared.models.profile.ICEditEmailResponse

interface SaveUserEmailSettingsDataSource {
    suspend fun saveUserEmailSettings(email: String?, receiveEmail: Boolean, receiveAnnouncements: Boolean, receivePromotions: Boolean): Result<ICEditEmailResponse>
}
