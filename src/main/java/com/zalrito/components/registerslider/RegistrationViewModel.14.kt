package com.zalrito.components.registerslider

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.facedetection.FaceDetectionService
import com.zalrito.shared.models.registering.ICConfigData
import com.zalrito.shared.models.registering.ICGender
import com.zalrito.translations.domain.repositories.TranslationsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RegistrationViewModel(
    private val translationsRepository: TranslationsRepository,
    private val faceDetectionService: FaceDetectionService
) : ViewModel() {
    //region Properties
    private val _uiState = MutableStateFlow(RegistrationState())
    private lateinit var _photoToCheck: MutableLiveData<String?>
    private var config: ICConfigData? = null
    private var replacementPhoto: String? = null
    //endregion
    private val genderMoreOptions: String = translationsRepository.authTranslation().registration
        .onboardingScreensTranslation.onboardingInterestedInScreenTranslation.moreOptions

    fun switchGender(gender: ICGender?) {
        // A null gender only closes the extra panel and leaves the selection and continue state
        // untouched.
        if (gender == null) {
            _uiState.update {
                _uiState.value.copy(
                    genderExtraState = _uiState.value.genderExtraState.copy(showing = false)
                )
            }
            return
        } else if (gender.id <= 0) {
            _uiState.update {
                _uiState.value.copy(
                    genderExtraState = _uiState.value.genderExtraState.copy(showing = true)
                )
            }
        } else {
            val selected = _uiState.value.genderState.selectedGender
            // Tapping the already selected gender expands the list again: the config genders plus
            // a "More options" entry with id 0, with both selections and the show-to options
            // cleared.
            if (selected != null && selected.id == gender.id) {
                // More options
                _uiState.update {
                    _uiState.value.copy(
                        genderState = _uiState.value.genderState.copy(
                            allGenders = (config?.genders ?: listOf()) + listOf(
                                ICGender(
                                    id = 0,
                                    value = genderMoreOptions
                                )
                            ),
                            visible = listOf(),
                            selectedGender = null,
                            selectedShowTo = null
                        )
                    )
                }

                return
            }

            // User has selected only a gender
            if ((config?.genders?.map { gender -> gender.id } ?: listOf()).contains(gender.id)) {
                _uiState.update {
                    _uiState.value.copy(
                        genderState = _uiState.value.genderState.copy(
                            selectedGender = gender,
                            selectedShowTo = null
                        )
                    )
                }
            } else {
                // `gender` is not one of the config genders, so populate the show-to options
                _uiState.update {
                    // A gender outside the config list becomes the only entry shown and brings in
                    // the show-to options, which must be picked again.
                    _uiState.value.copy(
                        genderState = _uiState.value.genderState.copy(
                            allGenders = listOf(gender),
                            selectedGender = gender,
                            visible = config?.showMeToOptions(
                                translationsRepository
                                    .authTranslation()
                                    .registration
                                    .onboardingScreensTranslation
                                    .onboardingGenderScreenTranslation
                            ) ?: emptyList(),
                            selectedShowTo = null,
                        ),
                        genderExtraState = _uiState.value.genderExtraState.copy(
                            showing = false
                        )
                    )
                }
            }
        }

        checkGenderButton()
    }

    fun showGenderOnProfile(value: Boolean) {
        _uiState.update { _uiState.value.copy(genderState = _uiState.value.genderState.copy(showOnProfile = value)) }
    }

    private fun checkGenderButton() {
        val current = _uiState.value
        // Means, is more then `More options` selection cause `More options` is using id 0
        val selectedGenderFilled = current.genderState.selectedGender != null
        // May being plain, LGBT, etc. If non-binary (id above 2) we need `Show me to`, otherwise always true
        val showToFilledIfNeeded =
            (current.genderState.selectedGender?.id ?: 0) <= 2 || current.genderState.selectedShowTo != null
        if (selectedGenderFilled && showToFilledIfNeeded) {
            _uiState.update {
                current.copy(
                    genderState = current.genderState.copy(
                        canContinue = true
                    )
                )
            }

            // Also need to update `Interested in` options to continue
            val newState = _uiState.value
            // We know selected gender is not null
            val interestedInList = interestedInFromGender(
                selectedGenderId = newState.genderState.selectedGender?.id,
                selectedShowToId = newState.genderState.selectedShowTo?.id
            )
            // Builds on the state that already has canContinue set, so the earlier update is kept.
            _uiState.update {
                newState.copy(
                    interestedInState = current.interestedInState.copy(
                        options = interestedInList
                    )
                )
            }
        } else {
            _uiState.update { current.copy(genderState = current.genderState.copy(canContinue = false)) }
        }
    }

    private fun interestedInFromGender(
        selectedGenderId: Int?,
        selectedShowToId: Int?
    ): List<ICGender> {
        if (selectedGenderId == null) {
            return listOf()
        }

        var options: List<ICGender>? = null
        // Ids above 2 are treated as non-binary and keyed by the show-to choice, falling back to
        // show-to id 1 when none is picked; ids up to 2 key the binary table directly.
        if (selectedGenderId > 2) {
            // Non-binary
            val showToId = selectedShowToId ?: 1
            options = config?.interestedIn?.nonBinary?.get(showToId)?.map { gender ->
                val translationKey: String? =
                    translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingInterestedInScreenTranslation.options[gender.value]
                ICGender(
                    gender.id, translationKey ?: gender.value
                )
            }
        } else {
            // Binary
            options = config?.interestedIn?.binary?.get(selectedGenderId)?.map { gender ->
                val translationKey: String? =
                    translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingInterestedInScreenTranslation.options[gender.value]
                ICGender(gender.id, translationKey ?: gender.value)
            }
        }

        // A missing config, table or key yields an empty list rather than null.
        return options ?: listOf()
    }

    private fun isValidEmail(email: CharSequence?): Boolean {
        // Null or empty input fails before the pattern is applied.
        return if (email.isNullOrEmpty()) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }
    }

    fun verificationReady(success: Boolean) {
        val current = _uiState.value
        _uiState.update { current.copy(verificationExplanationState = current.verificationExplanationState.copy(canContinue = success)) }
    }

    fun verificationPassed(failed: Boolean) {
        val current = _uiState.value
        // Both outcomes show the web view; only the verification state differs.
        _uiState.update { current.copy(verificationExplanationState = current.verificationExplanationState.copy(verificationState = if (failed) VerificationState.Failed else VerificationState.Success, showWebView = true)) }
    }

    fun photoUploadProgress(percentage: Int) {
        val current = _uiState.value
        _uiState.update { current.copy(photoUploadState = current.photoUploadState.copy(percentage = percentage)) }
    }

    fun endPhotoUpload() {
        val current = _uiState.value
        _uiState.update { current.copy(photoUploadState = current.photoUploadState.copy(percentage = 0)) }
    }

    /**
     * Callback values:
     *  Float -> confidence level where a face exists
     *  Int -> how many faces were detected
     */
    fun photoFileLoaded(
        uri: Uri,
        context: Context,
        callback: (Float, Int) -> Unit
    ) {
        // Check if faces exists
        faceDetectionService.processFaceConfidence(context, uri) { confidence, faces ->
            callback(confidence.toFloat(), faces.toInt())
        }
    }

    fun photoBitmapLoaded(bitmap: Bitmap) {
        _photoToCheck.value = null
        faceDetectionService.findFaces(bitmap) { facesCount, _ ->
            val current = _uiState.value
            // No face
            if (facesCount == 0) {
                // Error codes: 0 means no face, 2 means more than one face, 1 means exactly one
                // face and no error.
                _uiState.update { current.copy(photoState = current.photoState.copy(hasError = true, error = 0)) }
            } else if (facesCount > 1) {
                // More than one face
                _uiState.update { current.copy(photoState = current.photoState.copy(hasError = true, error = 2)) }
            } else {
                _uiState.update { current.copy(photoState = current.photoState.copy(hasError = false, error = 1)) }
            }
        }
    }

    fun photoReplaced(photoPath: String) {
        // Put the replaced photo first in the registration data
        val current = _uiState.value
        // Moves the chosen photo to the front and drops its other copies, e.g. [a, b, c] with b
        // gives [b, a, c]. With no registration data nothing changes, so the intro is not
        // dismissed either.
        val newConfig = current.data?.copy(photos = listOf(photoPath) + current.data.photos.filter { it != photoPath })
        if (newConfig != null) {
            _uiState.update {
                current.copy(
                    photoIntroState = current.photoIntroState.copy(shouldDismiss = true),
                    data = newConfig
                )
            }
        }
    }

    fun resetReplacement() {
        replacementPhoto = null
    }

    fun isReplacement(): Boolean {
        // A blank path counts as no replacement.
        return !replacementPhoto.isNullOrBlank()
    }

    fun processMultiple(activity: Activity, uris: List<Uri>) {
        val current = _uiState.value
        _uiState.update { current.copy(isGalleryLoading = true) }
        // Keyed by Uri so each photo's confidence and face count can be looked up once every
        // result has arrived.
        val temp = HashMap<Uri, Pair<Float, Int>>().toMutableMap()

        // Check the faces of every photo and process them once all results are in
        for (uri in uris) {
            photoFileLoaded(uri, activity) { confidence, faces ->
                temp[uri] = Pair(confidence, faces)
                // Results arrive one callback per URI, so processing starts only when the map
                // holds an entry for every URI. Duplicate URIs share one key, so the count reaches
                // uris.size only when all URIs are distinct; an empty list starts nothing.
                if (temp.size == uris.size) {
                    viewModelScope.launch {
                        processLoadedPhotos(
                            vm = this@RegistrationViewModel,
                            activity = activity,
                            uris = uris,
                            photosConfidence = temp,
                        )
                    }
                }
            }
        }
    }
}
