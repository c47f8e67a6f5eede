/*
 * Runs each DataRepository survey call on the IO dispatcher. It turns the response, or any
 * exception thrown inside the block, into a Result.
 */
package com.zalrito.components.auth.waiting.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.survey.ICSurveyResponse
import com.zalrito.shared.models.survey.OnboardingSurveyResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SurveyDataSourceImpl(
    private val service: DataRepository
) : SurveyDataSource {
  override suspend fun getSurvey(name: String): Result<ICSurveyResponse> {

    return withContext(Dispatchers.IO) {
      try {
        val result = service.getSurvey(name)
        // A named survey also needs the body's isSuccess flag to be true; otherwise, or with a
        // null body, the result is an error carrying the response message.
        if (result.isSuccessful && result.body()?.isSuccess == true) {
          Result.Success(result.body()!!)
        } else {
          Result.Error(Exception(result.message()))
        }
      } catch (e: Exception) {
        Result.Error(e)
      }
    }
  }

  override suspend fun getOnboardingSurvey(): Result<OnboardingSurveyResponse> {
    return withContext(Dispatchers.IO) {
      try {
        val result = service.getOnboardingSurvey()
        // Only the HTTP status is checked here; a null body throws on !! and is caught below as
        // Result.Error.
        if (result.isSuccessful) {
          Result.Success(result.body()!!)
        } else {
          Result.Error(Exception(result.message()))
        }
      } catch (e: Exception) {
        Result.Error(e)
      }
    }
  }
}
