/*
 * One survey row; populateAnswers sets exactly one field, option or button.
 */
package com.zalrito.components.survey

import com.zalrito.shared.models.survey.OnboardingSurveyOption

data class SurveyListItem(val survey: OnboardingSurveyOption?, val buttonOption: SurveyButton?)
