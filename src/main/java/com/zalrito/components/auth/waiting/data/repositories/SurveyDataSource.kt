/*
 * Data-layer contract for loading a survey by name or the onboarding survey, each as a suspending
 * Result.
 */
package com.zalrito.components.auth.waiting.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.survey.ICSurveyResponse
import com.zalrito.shared.models.survey.OnboardingSurveyResponse

interface SurveyDataSource {
  suspend fun getSurvey(name: String): Result<ICSurveyResponse>

  suspend fun getOnboardingSurvey(): Result<OnboardingSurveyResponse>
}
