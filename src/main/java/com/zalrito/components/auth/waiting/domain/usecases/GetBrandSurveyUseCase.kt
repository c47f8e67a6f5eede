/*
 * Use case that, when called as a function, loads the survey named "brand-engagement". It also
 * exposes the onboarding survey, and both come straight from SurveyRepository.
 */
package com.zalrito.components.auth.waiting.domain.usecases

import com.zalrito.components.auth.waiting.domain.repositories.SurveyRepository
import com.zalrito.shared.Result
import com.zalrito.shared.models.survey.ICSurveyResponse
import com.zalrito.shared.models.survey.OnboardingSurveyResponse

class GetBrandSurveyUseCase(private val repository: SurveyRepository) {
    suspend operator fun invoke(): Result<ICSurveyResponse> {
      return repository.getSurvey("brand-engagement")
    }

    suspend fun invokeOnboardingSurvey(): Result<OnboardingSurveyResponse> {
      return repository.getOnboardingSurvey()
    }
}
