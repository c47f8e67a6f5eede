package com.zalrito.components.registerslider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.registerslider.components.HeightItem
import com.zalrito.components.registerslider.domain.usecases.UpdateProfileUseCase
import com.zalrito.shared.Result
import com.zalrito.shared.models.registering.ICChildren
import com.zalrito.shared.models.registering.ICConfigData
import com.zalrito.shared.models.registering.ICFamilyPlan
import com.zalrito.shared.models.registering.ICGender
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RegistrationViewModel(
    val updateProfileUseCase: UpdateProfileUseCase
) : ViewModel() {
    private val _uiState = MutableStateFlow(RegistrationState())
    private var config: ICConfigData? = null

    // Confirm selected gender and "Show To"
    fun confirmGender() {
        val currentState = _uiState.value
        _uiState.update { currentState.copy(loading = true) }
        // The ids and the show flag are read before launching, so the request and the stored
        // profile data use the same values even if the selection changes while the request runs.
        val genderId = currentState.genderState.selectedGender?.id
        val showToId = currentState.genderState.selectedShowTo?.id
        val showFlag = currentState.genderState.show

        viewModelScope.launch {
            val result = updateProfileUseCase(
                genderId = genderId,
                showToId = showToId,
                show = showFlag
            )

            if (result is Result.Success) {
                analyzerTool.logEvent(AnalyzerEventNames.Registration.GenderFilled)
                // Re-reads the state after the suspend call so changes made during the request are
                // kept. The gender selection is then cleared.
                val newState = _uiState.value
                val data = newState.data
                // data stays null when no profile data is loaded. The show flag is stored as 1 or
                // 0.
                _uiState.update {
                    newState.copy(
                        loading = false,
                        data = data?.copy(
                            genderId = genderId,
                            showToGenderId = showToId,
                            showFlag = if (showFlag) 1 else 0
                        ),
                        genderState = newState.genderState.copy(
                            selectedGender = null,
                            selectedShowTo = null,
                            show = false
                        )
                    )
                }
            } else if (result is Result.Error) {
                // On error only loading is cleared, and the selection is kept so the user can
                // confirm again.
                val newState = _uiState.value
                _uiState.update { newState.copy(loading = false) }
            }
        }
    }

    // This is a search for "Extra" gender
    fun searchExtraGenders(query: String) {
        // With no config loaded, both lists are empty and the result is an empty list.
        val mainGenders = config?.genders?.map { it.id } ?: emptyList()

        // A blank query lists every extra gender. Otherwise the match is a case-insensitive
        // substring test, e.g. "bin" matches "Non-Binary".
        val filteredGenders = if (query.isBlank()) {
            config?.extraGenders
        } else {
            config?.extraGenders?.filter { it.value.lowercase().contains(query.lowercase()) }
        } ?: emptyList()

        // Extra genders whose id is also a main gender are dropped so no gender is offered twice.
        val updatedGenders = filteredGenders.filter {
            !mainGenders.contains(it.id)
        }

        val currentState = _uiState.value
        _uiState.update { currentState.copy(
            genderExtraState = currentState.genderExtraState.copy(genders = updatedGenders)
        ) }
    }

    // Switch "Show To"
    fun switchShowTo(gender: ICGender) {
        val currentState = _uiState.value

        // If clicked the same "Show To" - then deselect it
        if (_uiState.value.genderState.selectedShowTo?.id == gender.id) {
            _uiState.update {
                currentState.copy(genderState =
                currentState.genderState.copy(
                    selectedShowTo = null
                )
            )
            }
        } else {
            _uiState.update {
                currentState.copy(
                    genderState = currentState.genderState.copy(
                        selectedShowTo = gender
                    )
                )
            }
        }
        // Runs after both branches, so the gender confirm button also reflects a deselection.
        checkGenderButton()
    }

    // Updating "Height" screen's state and checks if it is possible to press "Confirm"
    fun switchHeight(height: HeightItem) {
        val currentState = _uiState.value
        _uiState.update {
            currentState.copy(
                heightState = currentState.heightState.copy(
                    selectedHeight = height
                )
            )
        }
        val updatedState = _uiState.value
        // hasSelection is derived in a second update from the state just written. The parameter is
        // non-null, so this is always true here.
        val isEnabled = updatedState.heightState.selectedHeight != null
        _uiState.update { updatedState.copy(heightState = updatedState.heightState.copy(hasSelection = isEnabled)) }
    }

    // Updating "Children" screen's state and checks if it is possible to press "Confirm"
    fun switchChildren(children: ICChildren) {
        val currentState = _uiState.value
        _uiState.update {
            currentState.copy(
                childrenState = currentState.childrenState.copy(
                    selectedChildren = children
                )
            )
        }
        val updatedState = _uiState.value
        // Same as height: children is non-null, so hasSelection becomes true.
        val isEnabled = updatedState.childrenState.selectedChildren != null
        _uiState.update { updatedState.copy(childrenState = updatedState.childrenState.copy(hasSelection = isEnabled)) }
    }

    // Updating "Family plans" screen's state and checks if it is possible to press "Confirm"
    fun switchFamilyPlans(familyPlan: ICFamilyPlan) {
        val currentState = _uiState.value
        _uiState.update {
            currentState.copy(
                familyPlansState = currentState.familyPlansState.copy(
                    selectedFamilyPlan = familyPlan
                )
            )
        }
        val updatedState = _uiState.value
        // Same as height: familyPlan is non-null, so hasSelection becomes true.
        val isEnabled = updatedState.familyPlansState.selectedFamilyPlan != null
        _uiState.update { updatedState.copy(familyPlansState = updatedState.familyPlansState.copy(hasSelection = isEnabled)) }
    }

    // Stores the survey text and marks it as validated
    fun validateSurveyText(text: String) {
        // Any text is marked validated, including an empty string.
        val currentState = _uiState.value
        _uiState.update {
            currentState.copy(
                surveyState = currentState.surveyState.copy(
                    textValidated = true,
                    surveyText = text
                )
            )
        }
    }

    // Marks the onboarding survey as completed on the profile
    fun saveSurvey() {
        val currentState = _uiState.value
        // Returns early while a request is in flight, so repeated taps send only one survey
        // update.
        if (currentState.loading) return
        _uiState.update { currentState.copy(loading = true) }

        viewModelScope.launch {
            val result = updateProfileUseCase(
                surveyCompleted = true
            )

            if (result is Result.Success) {
                analyzerTool.logEvent(AnalyzerEventNames.Registration.OnboardingSurveyCompleted)
                (currentState.surveyState.selectedSurveySubOption?.internalName
                    ?: currentState.surveyState.selectedSurveyOption?.internalName)
                    ?.let {
                        // Named after the sub-option when one is picked, otherwise after the main
                        // option; nothing extra is logged when neither is set.
                        analyzerTool.logEvent(it, null)
                    }
                val newState = _uiState.value
                val data = newState.data
                _uiState.update {
                    currentState.copy(
                        loading = false,
                        data = data?.copy(
                            onboardingSurveyCompleted = true
                        ),
                        nameState = newState.nameState.copy(loading = false)
                    )
                }
            } else if (result is Result.Error) {
                val newState = _uiState.value
                _uiState.update { newState.copy(loading = false) }
            }
        }
    }
}
