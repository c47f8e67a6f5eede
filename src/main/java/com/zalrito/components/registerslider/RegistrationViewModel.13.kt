package com.zalrito.components.registerslider

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.registerslider.domain.usecases.GetFaceVerificationSessionUseCase
import com.zalrito.components.registerslider.domain.usecases.SubmitRegistrationUseCase
import com.zalrito.components.registerslider.domain.usecases.UpdateProfileUseCase
import com.zalrito.shared.Result
import com.zalrito.shared.models.ICErrorResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Drives the registration slider: each confirm step marks its sub-state done in _uiState, and
 * network steps run in viewModelScope.
 */
internal class RegistrationViewModel : ViewModel() {

    val updateProfileUseCase: UpdateProfileUseCase = RegisterModule.injectUpdateProfileUseCase()
    val submitRegistrationUseCase: SubmitRegistrationUseCase = RegisterModule.injectSubmitRegistrationUseCase()
    val getFaceVerificationSessionUseCase: GetFaceVerificationSessionUseCase = RegisterModule.injectGetFaceVerificationSessionUseCase()

    internal var _uiState = MutableStateFlow(RegistrationState())
    val analyzerTool: AnalyzerTool = AnalyzerModule.analyzerTool()

    private val _photoToCheck = MutableLiveData<String?>()
    private val _registerAndReloadSession = MutableLiveData(false)
    private val _pushPermissionCheck = MutableLiveData(false)
    private val cameraPermissionCheck = MutableLiveData(false)

    fun startRekognitionVerification(failedCallback: () -> Unit) {
        viewModelScope.launch {
            val sessionState = getFaceVerificationSessionUseCase()
            if (sessionState is Result.Success) {
                val state = _uiState.value
                // Credentials are stored before sessionId is published, so anything reacting to
                // the new sessionId finds them already set.
                awsp = AWSP(
                    sessionState.data.data.credentials.access,
                    sessionState.data.data.credentials.secret,
                    sessionState.data.data.credentials.session
                )
                _uiState.update {
                    state.copy(sessionId = sessionState.data.data.sessionId)
                }
            } else if (sessionState is Result.Error) {
                val state = _uiState.value
                _uiState.update {
                    state.copy(sessionId = null)
                }

                failedCallback()
            }
        }
    }

    fun confirmPhotoIntro() {
        analyzerTool.logEvent(AnalyzerEventNames.Registration.PhotoIntroContinue)

        val state = _uiState.value
        // With no photos the flow does not advance; the photo picker tooltip is shown instead.
        if (state.data?.photos.isNullOrEmpty()) {
            _uiState.update {
                state.copy(
                    photoPickerState = state.photoPickerState.copy(
                        showTooltip = true
                    )
                )
            }
        } else {
            // Photo step done is reset to false so it is shown again for the photo sent to
            // _photoToCheck.
            _uiState.update {
                state.copy(
                    photoIntroState = state.photoIntroState.copy(
                        done = true
                    ),
                    photoState = state.photoState.copy(
                        done = false
                    )
                )
            }

            // Photos are known to be non-empty here, so first() cannot throw, and data is non-null
            // by the check above.
            _photoToCheck.value = state.data.photos?.first()
        }
    }

    fun resetPushPermission() {
        _pushPermissionCheck.postValue(false)
    }

    fun checkPushPermission() {
        _pushPermissionCheck.postValue(true)
    }

    fun checkCameraPermission() {
        cameraPermissionCheck.postValue(true)
    }

    fun dontCheckCameraPermission() {
        cameraPermissionCheck.postValue(false)
    }

    fun confirmPhoto() {
        analyzerTool.logEvent(AnalyzerEventNames.Registration.PhotoContinue)

        val state = _uiState.value
        _uiState.update {
            state.copy(
                photoState = state.photoState.copy(done = true)
            )
        }
    }

    /**
     * The flag only decides whether the close is logged; the guidelines close either way.
     */
    fun hidePhotoGuidelines(event: Boolean) {
        if (event) {
            analyzerTool.logEvent(AnalyzerEventNames.Registration.AnotherPhotoGuidelinesClose)
        }
        val state = _uiState.value
        _uiState.update {
            state.copy(
                photoGuideState = state.photoGuideState.copy(openPhotoGuidelines = false)
            )
        }
    }

    fun submitForApproval() {
        analyzerTool.logEvent(AnalyzerEventNames.Registration.MorePhotosContinue)

        // showBody stays true while the request runs and is cleared on both outcomes.
        var state = _uiState.value
        _uiState.update {
            state.copy(
                showBody = true
            )
        }

        viewModelScope.launch {
            val result = submitRegistrationUseCase()
            if (result is Result.Success) {
                // State is read again after the suspend call so changes made while the request ran
                // are kept.
                state = _uiState.value
                _uiState.update {
                    state.copy(
                        showBody = false
                    )
                }
                _registerAndReloadSession.postValue(true)
            } else if (result is Result.Error) {
                val error = (result.data as? ICErrorResponse)?.data
                // With no error body the lookup falls back to code 0.
                val translation = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.morePhotosScreenTranslation.errors[error?.code ?: 0]

                state = _uiState.value
                _uiState.update {
                    state.copy(
                        showBody = false,
                        errorMessage = translation
                    )
                }

                // Only these two codes log a specific event; every error still sets errorMessage.
                if (error != null && error.code == 1008) {
                    analyzerTool.logEvent(AnalyzerEventNames.Registration.MorePhotosNotEnoughSoloFaces)
                } else if (error != null && error.code == 1009) {
                    analyzerTool.logEvent(AnalyzerEventNames.Registration.MorePhotosRekognitionNoMatchBetweenPhotos)
                }
            }
        }
    }

    fun showPhotoGuidelines() {
        analyzerTool.logEvent(AnalyzerEventNames.Registration.AnotherPhotoGuidelines)

        val state = _uiState.value
        _uiState.update {
            state.copy(
                photoGuideState = state.photoGuideState.copy(openPhotoGuidelines = true)
            )
        }
    }

    fun confirmVerificationIntro() {
        analyzerTool.logEvent(AnalyzerEventNames.Registration.FaceVerificationIntroContinue)

        val state = _uiState.value
        _uiState.update {
            state.copy(
                verificationIntroState = state.verificationIntroState.copy(done = true)
            )
        }
    }

    fun confirmDatingIntentions() {
        var state = _uiState.value
        _uiState.update {
            state.copy(showBody = true)
        }

        // The selection is captured before launching, so the value sent is the one saved into data
        // on success.
        val intention = state.datingIntentionsState.selectedDatingIntention

        viewModelScope.launch {
            val profileResult = updateProfileUseCase(
                purposes = intention?.id
            )

            if (profileResult is Result.Success) {
                analyzerTool.logEvent(AnalyzerEventNames.Registration.DatingIntentionsFilled)

                state = _uiState.value
                _uiState.update {
                    state.copy(
                        data = state.data?.copy(purposes = intention?.id),
                        showBody = false,
                        datingIntentionsState = state.datingIntentionsState.copy(
                            selectedDatingIntention = null
                        )
                    )
                }
            } else if (profileResult is Result.Error) {
                state = _uiState.value
                _uiState.update {
                    state.copy(showBody = false)
                }
            }
        }
    }
}
