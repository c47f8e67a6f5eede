/*
 * Holds one survey and an optional view, and setup must run first because the survey is not set
 * until then. setup shows the first question's title and its options, with every option but the
 * last shuffled. continueSurvey either reports completion with the submit action's name or hands
 * the view a new survey with the first question and the first action dropped, so each step shrinks
 * the survey by one question.
 */
package com.zalrito.components.survey

import androidx.lifecycle.ViewModel
import com.zalrito.shared.models.survey.OnboardingSurveyAction
import com.zalrito.shared.models.survey.OnboardingSurveyData
import com.zalrito.shared.models.survey.OnboardingSurveyQuestion
import com.zalrito.translations.domain.repositories.TranslationsRepository

class SurveyViewModel(val translationsRepository: TranslationsRepository) : ViewModel() {

    private var view: SurveyView? = null
    /**
     * Reading either event property or calling continueSurvey before setup throws, since this is
     * still unset.
     */
    private lateinit var survey: OnboardingSurveyData

    val openQuestionEvent: String
        get() {
            // first() throws when the survey has no questions.
            return survey.questions.first().internalName
        }

    val closeQuestionEvent: String
        get() {
            return survey.actions.first().internalName
        }

    fun setup(icSurvey: OnboardingSurveyData, surveyView: SurveyView?) {
        this.survey = icSurvey
        this.view = surveyView

        surveyView?.populateQuestion(survey.questions.first().title)

        // The last option stays at the end, the others are shuffled
        val otherAnswer = survey.questions.first().options.last()

        // Example: options [A, B, C, Other] become a shuffled copy of [A, B, C], and Other is then
        // appended, for instance [C, A, B, Other]. An empty option list makes last() above throw.
        val regularAnswers = ArrayList(survey.questions.first().options.dropLast(1))
        regularAnswers.shuffle()
        regularAnswers.add(otherAnswer)

        this.view?.populateAnswers(regularAnswers)
    }

    fun continueSurvey() {
        // With one question left, the survey ends; if no action has type submit, the fallback text
        // is passed to the view instead.
        if (survey.questions.size == 1) {
            view?.surveyCompleted(
                survey.actions.firstOrNull { it.type == "submit" }?.internalName
                    ?: "missing action with type=submit"
            )
        } else {
            val questions = ArrayList<OnboardingSurveyQuestion>()
            questions.addAll(survey.questions.drop(1))

            val actions = ArrayList<OnboardingSurveyAction>()
            actions.addAll(survey.actions.drop(1))
            // Nothing happens when no view was given to setup.
            view?.proceedToNextQuestion(
                OnboardingSurveyData(questions, actions),
                survey.actions.firstOrNull { it.type == "continue" }?.internalName
                    ?: "missing action with type=continue"
            )
        }
    }
}
