/*
 * Forwards to the data source unchanged, so the view model sees the same Result, including errors.
 */
package com.zalrito.translations.domain.usecases

import com.zalrito.shared.Result
import com.zalrito.shared.models.translations.ICTranslationsResponse
import com.zalrito.translations.domain.repositories.TranslationsDataSource

class GetTranslationUseCase(
  private val dataSource: TranslationsDataSource
) {
  suspend operator fun invoke(): Result<ICTranslationsResponse> {
    return dataSource.getTranslation()
  }
}
