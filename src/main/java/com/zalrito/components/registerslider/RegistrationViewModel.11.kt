package com.zalrito.components.registerslider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.registerslider.domain.usecases.UpdateProfileUseCase
import com.zalrito.shared.Result
import com.zalrito.shared.models.registering.ICDatingIntention
import com.zalrito.shared.models.registering.ICGender
import com.zalrito.shared.models.survey.OnboardingSurveyOption
import com.zalrito.shared.models.survey.OnboardingSurveySubOption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the state of the registration steps. Each confirm call sets isLoading, sends one field
 * through updateProfileUseCase and then clears isLoading. On success the value is merged into data
 * and the step's selection is cleared. On error only isLoading is reset.
 */
internal class RegistrationViewModel(
    val updateProfileUseCase: UpdateProfileUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(RegistrationState())

    fun selectSurveyOption(option: OnboardingSurveyOption) {
        // Selecting the already selected option clears the survey selection
        if (_uiState.value.surveyState.selectedSurveyOption == option) {
            _uiState.update {
                _uiState.value.copy(
                    surveyState = _uiState.value.surveyState.copy(
                        selectedSurveyOption = null,
                        selectedSubOption = null,
                        selectedSurveyText = null,
                        isSurveyCompleted = false
                    )
                )
            }
        } else {
            val currentState = _uiState.value
            // A null list and an empty list both count as having no sub options.
            val emptySubOptions = option.subOptions.isNullOrEmpty()
            // A null or blank placeHolder means the option asks for no text answer.
            val textAnswerRequired = !option.placeHolder.isNullOrBlank()
            // Reads the text held before this selection, although the copy below resets it to
            // null.
            val answerDone = currentState.surveyState.selectedSurveyText?.isNotBlank() == true
            // Options with sub options are completed only once a sub option is picked,
            // options asking for a text answer only once that text is filled in
            val isSurveyCompleted = if (!emptySubOptions) false else if (textAnswerRequired) answerDone else true
            _uiState.update {
                currentState.copy(
                    surveyState = currentState.surveyState.copy(
                        selectedSurveyOption = option,
                        selectedSubOption = null,
                        selectedSurveyText = null,
                        isSurveyCompleted = isSurveyCompleted,
                    )
                )
            }
        }
    }

    /**
     * Any sub option marks the survey complete. The selected option and the text answer are left
     * unchanged.
     */
    fun selectSurveySubOption(option: OnboardingSurveySubOption) {
        val currentState = _uiState.value
        _uiState.update {
            currentState.copy(
                surveyState = currentState.surveyState.copy(
                    selectedSubOption = option,
                    isSurveyCompleted = true
                )
            )
        }
    }

    fun switchDatingIntentions(datingIntentions: ICDatingIntention) {
        val currentState = _uiState.value
        _uiState.update {
            currentState.copy(
                datingIntentionsState = currentState.datingIntentionsState.copy(
                    selectedDatingIntention = datingIntentions
                )
            )
        }

        // The second read picks up the selection written just above, so the confirmed flag is
        // derived from the new value.
        val updatedState = _uiState.value
        val isContinueEnabled = updatedState.datingIntentionsState.selectedDatingIntention != null
        _uiState.update {
            updatedState.copy(
                datingIntentionsState = updatedState.datingIntentionsState.copy(
                    isDatingIntentionsConfirmed = isContinueEnabled
                )
            )
        }
    }

    /**
     * Passing null clears the choice and turns isInterestedInConfirmed off, which disables
     * continuing.
     */
    fun switchInterestedIn(gender: ICGender?) {
        val currentState = _uiState.value
        _uiState.update {
            currentState.copy(
                interestedInState = currentState.interestedInState.copy(
                    selectedInterestedIn = gender
                )
            )
        }
        val updatedState = _uiState.value
        val isContinueEnabled = updatedState.interestedInState.selectedInterestedIn != null
        _uiState.update {
            updatedState.copy(
                interestedInState = updatedState.interestedInState.copy(
                    isInterestedInConfirmed = isContinueEnabled
                )
            )
        }
    }

    fun confirmInterestedIn() {
        val currentState = _uiState.value
        _uiState.update {
            currentState.copy(
                isLoading = true
            )
        }
        // Captured before the launch, so the request and the later merge into data both use the
        // value selected at confirm time. A later change of selection does not affect them.
        val interestedIn = currentState.interestedInState.selectedInterestedIn
        viewModelScope.launch {

            when (updateProfileUseCase(
                interestedIn = interestedIn?.id
            )) {
                is Result.Success -> {
                    // Log Event
                    analyzerTool.logEvent(AnalyzerEventNames.Registration.GenderPreferencesFilled)
                    // Re-read after the suspending call rather than reusing currentState, so state
                    // changes made while the request was pending are not overwritten.
                    val successState = _uiState.value
                    // When data is null it stays null and the confirmed value is only kept on the
                    // server side of the call.
                    val currentData = successState.data
                    _uiState.update {
                        successState.copy(
                            isLoading = false,
                            data = currentData?.copy(
                                interestedIn = interestedIn?.id
                            ),
                            interestedInState = successState.interestedInState.copy(
                                selectedInterestedIn = null
                            )
                        )
                    }
                }

                is Result.Error -> {
                    // The selection is left in place on error, so confirming again resends the
                    // same value.
                    val errorState = _uiState.value
                    _uiState.update {
                        errorState.copy(
                            isLoading = false
                        )
                    }
                }
            }
        }
    }

    /**
     * A null selectedHeight sends and stores a null height.
     */
    fun confirmHeight() {
        val currentState = _uiState.value
        _uiState.update {
            currentState.copy(
                isLoading = true,
            )
        }
        val selectedHeight = currentState.heightState.selectedHeight
        viewModelScope.launch {
            when (updateProfileUseCase(
                height = selectedHeight?.height
            )) {
                is Result.Success -> {
                    // Log Event
                    analyzerTool.logEvent(AnalyzerEventNames.Registration.HeightFilled)
                    val successState = _uiState.value
                    val currentData = successState.data
                    _uiState.update {
                        successState.copy(
                            isLoading = false,
                            data = currentData?.copy(
                                height = selectedHeight?.height
                            ),
                            heightState = successState.heightState.copy(
                                selectedHeight = null
                            )
                        )
                    }
                }

                is Result.Error -> {
                    val errorState = _uiState.value
                    _uiState.update {
                        errorState.copy(
                            isLoading = false
                        )
                    }
                }
            }
        }
    }

    /**
     * A null selectedChildren sends and stores a null hasChildren.
     */
    fun confirmChildren(){
        val currentState = _uiState.value
        _uiState.update {
            currentState.copy(
                isLoading = true,
            )
        }
        val selectedChildren = currentState.childrenState.selectedChildren
        viewModelScope.launch {
            when (updateProfileUseCase(
                hasChildren = selectedChildren?.id
            )) {
                is Result.Success -> {
                    // Log Event
                    analyzerTool.logEvent(AnalyzerEventNames.Registration.ChildrenFilled)
                    val successState = _uiState.value
                    val currentData = successState.data
                    _uiState.update {
                        successState.copy(
                            isLoading = false,
                            data = currentData?.copy(
                                hasChildren = selectedChildren?.id
                            ),
                            childrenState = successState.childrenState.copy(
                                selectedChildren = null
                            ),
                        )
                    }
                }

                is Result.Error -> {
                    val errorState = _uiState.value
                    _uiState.update {
                        errorState.copy(
                            isLoading = false
                        )
                    }
                }
            }
        }
    }

}
