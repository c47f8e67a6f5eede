/*
 * Domain-layer contract for loading a named survey or the onboarding survey as a Result, backed by
 * a data source in SurveyRepositoryImpl.
 */
package com.zalrito.components.auth.waiting.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.survey.ICSurveyResponse
import com.zalrito.shared.models.survey.OnboardingSurveyResponse

interface SurveyRepository {
  suspend fun getSurvey(name: String): Result<ICSurveyResponse>
  suspend fun getOnboardingSurvey(): Result<OnboardingSurveyResponse>
}
