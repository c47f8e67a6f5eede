package com.zalrito.components.registerslider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.registerslider.domain.usecases.DeleteProfilePhotoUseCase
import com.zalrito.components.registerslider.domain.usecases.GetRekognitionSessionResultUseCase
import com.zalrito.components.registerslider.domain.usecases.UpdateProfileUseCase
import com.zalrito.shared.Result
import com.zalrito.shared.models.registering.ICRekognitionSessionResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds registration UI state. Each action copies the current state and publishes it through
 * _uiState.
 */
class RegistrationViewModel(
    val updateProfileUseCase: UpdateProfileUseCase,
    val deletePhotoUseCase: DeleteProfilePhotoUseCase,
    val getRekognitionSessionResultUseCase: GetRekognitionSessionResultUseCase,
    val analyzerTool: AnalyzerTool
) : ViewModel() {

    private var replacementPhoto: String? = null

    private val _uiState = MutableStateFlow(RegistrationState())

    fun confirmFamilyPlans() {
        val state = _uiState.value

        _uiState.update {
            state.copy(loading = true)
        }

        // Read before the launch, so the request sends the plan selected at call time. A null id
        // is sent when nothing is selected.
        val familyPlanId = state.familyPlansState.selectedFamilyPlan?.id

        viewModelScope.launch {
            when (val result = updateProfileUseCase.invoke(familyPlan = familyPlanId)) {
                is Result.Success -> {
                    analyzerTool.logEvent(AnalyzerEventNames.Registration.FamilyPlansFilled)
                    // State is re-read after the suspension so changes made meanwhile are kept.
                    // The selection is cleared only on success and is kept on error.
                    val current = _uiState.value
                    val data = current.data

                    _uiState.update {
                        current.copy(loading = false, data = data?.copy(familyPlan = familyPlanId), familyPlansState = current.familyPlansState.copy(selectedFamilyPlan = null))
                    }
                }
                is Result.Error -> {
                    val current = _uiState.value

                    _uiState.update {
                        current.copy(loading = false)
                    }
                }
            }
        }
    }

    fun confirmFaceVerification() {
        analyzerTool.logEvent(AnalyzerEventNames.Registration.FaceVerificationSuccessAction)

        val state = _uiState.value

        _uiState.update {
            val verificationExplanationState = state.verificationExplanationState.copy(state = VerificationState.Confirmed)

            state.copy(verificationExplanationState = verificationExplanationState)
        }
    }

    fun closePhotoPicker() {
        val state = _uiState.value

        _uiState.update {
            val photoPickerState = state.photoPickerState.copy(show = false)

            state.copy(photoPickerState = photoPickerState)
        }
    }

    fun showPhotoPicker() {
        analyzerTool.logEvent(AnalyzerEventNames.Registration.AnotherPhotoSelect)

        val state = _uiState.value

        _uiState.update {
            val photoPickerState = state.photoPickerState.copy(show = true)

            state.copy(photoPickerState = photoPickerState)
        }
    }

    /**
     * Once a non-blank path is stored, later calls return here and never replace it. A null or
     * blank stored value lets the next call overwrite it.
     */
    fun replacePhoto(photoPath: String) {
        replacementPhoto?.let {
            if (it.isNotBlank()) {
                return
            }
        }

        replacementPhoto = photoPath

        val state = _uiState.value

        _uiState.update {
            val photoPickerState = state.photoPickerState.copy(show = true)

            state.copy(photoPickerState = photoPickerState)
        }
    }

    fun deletePhoto(photoPath: String) {
        // The delete call takes only the file name, the part after the last '/'
        val photoName = photoPath.substringAfterLast("/")
        val state = _uiState.value

        // While a request is in flight, further deletes are dropped, so only one delete runs at a
        // time.
        if (state.loading) {
            return
        }

        _uiState.update {
            state.copy(loading = true)
        }

        viewModelScope.launch {
            when (val result = deletePhotoUseCase.invoke(photoName)) {
                is Result.Success -> {
                    val stateResult = _uiState.value
                    val data = stateResult.data
                    // Matches on the full path, so every equal entry is removed. If data is null
                    // it stays null.
                    val photos = data?.photos?.filter { it != photoPath } ?: emptyList()

                    _uiState.update {
                        stateResult.copy(loading = false, data = data?.copy(photos = photos))
                    }
                }
                is Result.Error -> {
                    val stateResult = _uiState.value

                    _uiState.update {
                        stateResult.copy(loading = false)
                    }
                }
            }
        }
    }

    fun resetFaceVerificationSession() {
        val state = _uiState.value

        _uiState.update {
            state.copy(faceVerificationSessionId = null)
        }
    }

    fun processFaceVerification(successCallback: () -> Unit, failureCallback: () -> Unit) {
        val state = _uiState.value
        val sessionId = state.faceVerificationSessionId ?: return

        // The session id is cleared before the request starts, so a second call returns early at
        // the line above instead of querying the same session twice.
        resetFaceVerificationSession()

        analyzerTool.logEvent(AnalyzerEventNames.Registration.LivenessCameraScaningCompleted)

        viewModelScope.launch {
            when (val result = getRekognitionSessionResultUseCase.invoke(sessionId)) {
                is Result.Success -> {
                    val rekognitionSessionResult: ICRekognitionSessionResult = result.data

                    if (rekognitionSessionResult.data.passed) {
                        successCallback.invoke()
                    } else {
                        checkRetryFaceVerification(failureCallback)
                    }
                }
                is Result.Error -> {
                    checkRetryFaceVerification(failureCallback)
                }
            }
        }
    }

    fun checkRetryFaceVerification(failureCallback: () -> Unit) {
        resetFaceVerificationSession()

        // The counter goes from 0 to 3 and is not reset here. Failures at counts 0, 1 and 2 raise
        // it to 3, and the next failure calls failureCallback.
        val retryAttempt = _uiState.value.faceVerificationRetryAttempt

        // Up to three retries before giving up
        if (retryAttempt < 3) {
            val state = _uiState.value

            _uiState.update {
                state.copy(faceVerificationRetryAttempt = retryAttempt + 1)
            }
        } else {
            failureCallback.invoke()
        }
    }
}
