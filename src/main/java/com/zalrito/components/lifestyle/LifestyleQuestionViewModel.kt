/*
 * Runs a screen that asks one lifestyle question and saves, updates or deletes the user's text
 * answer. Either loadQuestion (for an existing answer) or loadRandomQuestion (for a new one) must
 * run first. It sets isEditing, publishes the question through question and copies the character
 * limits from the question's params. saveQuestionAnswer checks the answer against the question's
 * regexInstaDetection pattern, then chooses delete, update or save from isEditing and whether the
 * answer is blank. It logs an analytics event for the chosen action and reports the outcome
 * through shouldClose. canSave, buttonText and checkAnswerFormat give the UI live feedback from
 * the same state.
 */
package com.zalrito.components.lifestyle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.lifestyle.domain.usecases.DeleteLifestyleQuestionAnswerUseCase
import com.zalrito.components.lifestyle.domain.usecases.GetLifestyleQuestionAnswerUseCase
import com.zalrito.components.lifestyle.domain.usecases.GetLifestyleRandomQuestionUseCase
import com.zalrito.components.lifestyle.domain.usecases.SaveLifestyleQuestionUseCase
import com.zalrito.components.lifestyle.domain.usecases.UpdateLifestyleQuestionAnswerUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.models.lifestyles.ICLifestyleQuestion
import com.zalrito.shared.models.translations.LifestylesTranslation
import com.zalrito.translations.domain.repositories.TranslationsRepository
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import java.util.regex.Pattern

class LifestyleQuestionViewModel(private val translationsRepository: TranslationsRepository,
                                 private val getLifestyleRandomQuestionUseCase: GetLifestyleRandomQuestionUseCase,
                                 private val getLifestyleQuestionAnswerUseCase: GetLifestyleQuestionAnswerUseCase,
                                 private val saveLifestyleQuestionUseCase: SaveLifestyleQuestionUseCase,
                                 private val updateLifestyleQuestionAnswerUseCase: UpdateLifestyleQuestionAnswerUseCase,
                                 private val deleteLifestyleQuestionAnswerUseCase: DeleteLifestyleQuestionAnswerUseCase,
                                 private val analyzer: AnalyzerTool) : ViewModel(), KoinComponent {

    /**
     * Set by whichever load method ran last, and it controls both the validation rules and which
     * use case a save calls.
     */
    private var isEditing = false
    private val _question = MutableLiveData<Event<ICLifestyleQuestion>>()
    val question: MutableLiveData<Event<ICLifestyleQuestion>> = _question

    private val _shouldClose = MutableLiveData<Event<Boolean>>()
    val shouldClose: MutableLiveData<Event<Boolean>> = _shouldClose

    private val _deleteNotification = MutableLiveData<String>()
    val deleteNotification: MutableLiveData<String> = _deleteNotification

    /**
     * Read once, when the view model is built.
     */
    var translation: LifestylesTranslation = translationsRepository.lifestylesTranslation()

    /**
     * These defaults apply until a loaded question replaces them with its own params.
     */
    var charsMinLimit: Int = 10
        private set
    var charsMaxLimit: Int = 100
        private set

    fun loadQuestion(questionId: Int) {
        isEditing = true

        viewModelScope.launch {
            _question.postValue(Event.loading())

            val result = getLifestyleQuestionAnswerUseCase(questionId)
            if (result is Result.Success) {
                charsMinLimit = result.data.question.params.minLimit
                charsMaxLimit = result.data.question.params.maxLimit

                _question.value = Event.success(result.data.question)
            }
            else if (result is Result.Error) {
                // A failure wraps the use case's exception in an Error and carries no question
                // data.
                _question.value = Event.error(Error(result.exception), null)
            }
        }
    }

    fun loadRandomQuestion(lifestyleId: Int) {
        isEditing = false

        viewModelScope.launch {
            _question.postValue(Event.loading())

            val result = getLifestyleRandomQuestionUseCase(lifestyleId)
            if (result is Result.Success) {
                charsMinLimit = result.data.question.params.minLimit
                charsMaxLimit = result.data.question.params.maxLimit

                _question.value = Event.success(result.data.question)
            }
            else if (result is Result.Error) {
                _question.value = Event.error(Error(result.exception), null)
            }
        }
    }

    /**
     * The return value is "" when a blank new answer is refused, the detection message when the
     * pattern matches, and null once the request has started. The request's result arrives later
     * through shouldClose.
     */
    fun saveQuestionAnswer(questionId: Int, answer: String): String? {
        // In edit mode a blank answer is let through, because a blank answer there means deleting
        // the existing one.
        if (!isEditing && answer.isBlank()) return ""

        val instaRuleAnswer = checkAnswerFormat(answer)
        if (instaRuleAnswer != null) return instaRuleAnswer

        viewModelScope.launch {
            _shouldClose.postValue(Event.loading())

            val result = if (isEditing) {
                // delete answer
                if (answer.isBlank()) {
                    // This is posted before the delete runs, so the notification appears whatever
                    // the delete returns.
                    _deleteNotification.postValue(translation.deleteConfirmation)

                    analyzer.logEvent(AnalyzerEventNames.Lifestyles.QuestionDeleted.value,
                            mapOf("questionId" to questionId.toString()))

                    deleteLifestyleQuestionAnswerUseCase(questionId)
                }
                // update answer
                else {
                    analyzer.logEvent(AnalyzerEventNames.Lifestyles.QuestionUpdated.value,
                            mapOf("questionId" to questionId.toString()))

                    updateLifestyleQuestionAnswerUseCase(questionId, answer)
                }
            }
            else {
                analyzer.logEvent(AnalyzerEventNames.Lifestyles.QuestionSaved.value,
                        mapOf("Type" to "text", "questionId" to questionId.toString()))

                saveLifestyleQuestionUseCase(questionId, answer)
            }

            // Both outcomes are sent as success events, with false meaning the request failed; a
            // result that is neither type leaves the loading event in place.
            if (result is Result.Success) {
                _shouldClose.postValue(Event.success(true))
            }
            else if (result is Result.Error) {
                _shouldClose.postValue(Event.success(false))
            }
        }

        return null
    }

    /**
     * A new answer must also reach charsMinLimit: with the default of 10, "short" (5 characters)
     * fails. Edit mode skips the length check, so a blank answer, which deletes, can be saved.
     */
    fun canSave(value: String): Boolean {
        return if (isEditing) {
            checkAnswerFormat(value) == null
        }
        else {
            value.length >= charsMinLimit && checkAnswerFormat(value) == null
        }
    }

    /**
     * When editing, a blank field gets the delete label because saving it removes the answer.
     */
    fun buttonText(value: String): String {
        return if (isEditing) {
            if (value.isBlank()) {
                translation.questionDeleteButton
            }
            else translation.questionButton
        } else translation.questionButton
    }

    fun checkAnswerFormat(answer: String): String? {
        // The pattern comes from the question that is currently published; with no question data
        // there is nothing to check and null is returned.
        val regexInstaDetection = _question.value?.data?.params?.regexInstaDetection
        if (regexInstaDetection != null) {
            // The pattern is compiled again on every call and ignores case, and find() flags a
            // match anywhere in the answer, not only a match of the whole answer.
            val pattern = Pattern.compile(regexInstaDetection, Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(answer)
            if (matcher.find()) {
                return translation.errorAnswerInstaDetection
            }
        }

        return null
    }
}
