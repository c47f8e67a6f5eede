/*
 * Calls DataRepository on Dispatchers.IO and turns its response into a Result. Failures become
 * Result.Error with a null second argument.
 */
package com.zalrito.translations.repostitories

import com.zalrito.shared.Result
import com.zalrito.shared.models.translations.ICTranslationsResponse
import com.zalrito.shared.repository.DataRepository
import com.zalrito.translations.domain.repositories.TranslationsDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TranslationsDataSourceImpl(private val service: DataRepository): TranslationsDataSource {
  override suspend fun getTranslation(): Result<ICTranslationsResponse> = withContext(Dispatchers.IO) {
    try {
      val response = service.getTranslation()
      if (response.isSuccessful) {
        // A null body makes !! throw, and the catch below turns that into Result.Error.
        Result.Success(response.body()!!)
      } else {
        // For a non-success response, the error's text is the response message.
        val e = Exception(response.message())
        Result.Error(e, null)
      }
    }
    catch (e: Exception) {
      Result.Error(e, null)
    }
  }
}
