/*
 * Domain-layer SurveyRepository that passes both survey requests unchanged to a SurveyDataSource.
 * All status checks and error wrapping therefore happen in the data source.
 */
package com.zalrito.components.auth.waiting.data.repositories

import com.zalrito.components.auth.waiting.domain.repositories.SurveyRepository
import com.zalrito.shared.Result
import com.zalrito.shared.models.survey.ICSurveyResponse
import com.zalrito.shared.models.survey.OnboardingSurveyResponse

class SurveyRepositoryImpl constructor(
    private val remoteDataSource: SurveyDataSource
) : SurveyRepository {
  override suspend fun getSurvey(name: String): Result<ICSurveyResponse> {
    return remoteDataSource.getSurvey(name)
  }

  override suspend fun getOnboardingSurvey(): Result<OnboardingSurveyResponse> {
    return remoteDataSource.getOnboardingSurvey()
  }
}
