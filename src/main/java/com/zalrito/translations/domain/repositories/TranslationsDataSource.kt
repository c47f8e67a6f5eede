/*
 * Contract for fetching the full translations response, wrapped in a Result.
 */
package com.zalrito.translations.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.translations.ICTranslationsResponse

interface TranslationsDataSource {
  suspend fun getTranslation(): Result<ICTranslationsResponse>
}
