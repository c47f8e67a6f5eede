/*
 * Contract for loading the user's current email settings as a Result.
 */
package com.zalrito.components.editemail.datasource

import com.zalrito.shared.Result
import com.zalrito.shared.models.profile.ICEditEmailResponse

interface UserEmailSettingsDataSource {
    suspend fun getUSerEditEmailSettings(): Result<ICEditEmailResponse>
}
