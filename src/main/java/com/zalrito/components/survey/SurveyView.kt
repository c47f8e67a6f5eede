/*
 * Callbacks SurveyFragment implements to show a question and its answers, end the survey, or move
 * on to the next question.
 */
package com.zalrito.components.survey

import com.zalrito.shared.models.survey.OnboardingSurveyData
import com.zalrito.shared.models.survey.OnboardingSurveyOption

interface SurveyView {
    fun populateQuestion(question: String)
    fun populateAnswers(answers: List<OnboardingSurveyOption>)
    fun surveyCompleted( eventName: String)
    fun proceedToNextQuestion(survey:OnboardingSurveyData, eventName: String)
}
