/*
 * Immutable state for the onboarding survey step: the survey data if present, the chosen option,
 * sub-option and text, and whether the button is enabled.
 */
package com.zalrito.components.registerslider

import com.zalrito.shared.models.survey.OnboardingSurveyData
import com.zalrito.shared.models.survey.OnboardingSurveyOption
import com.zalrito.shared.models.survey.OnboardingSurveySubOption

/**
 * By default nothing is set and the button is disabled; the generated copy keeps the other fields
 * when one changes.
 */
data class RegistrationSurveyState(
    val survey: OnboardingSurveyData? = null,
    val selectedSurveyOption: OnboardingSurveyOption? = null,
    val selectedSurveySubOption: OnboardingSurveySubOption? = null,
    val selectedSurveyText: String? = null,
    val surveyButtonEnabled: Boolean = false
)
