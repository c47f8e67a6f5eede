package com.zalrito.components.registerslider

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.R
import com.zalrito.components.auth.BaseAuthActivity
import com.zalrito.components.registerslider.domain.usecases.UploadProfilePhotoUseCase
import com.zalrito.shared.Result
import com.zalrito.shared.models.ICErrorResponse
import com.zalrito.shared.models.registering.ICRegistrationData
import com.zalrito.shared.service.ProgressRequestBody
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RegistrationViewModel(
    private val uploadPhotoUseCase: UploadProfilePhotoUseCase,
) : ViewModel() {

    private val _toast = MutableLiveData<String>()
    private val _uiState = MutableStateFlow(RegistrationState())

    suspend fun startMultipleUpload(
        activity: Activity,
        uris: List<Uri>,
        data: Map<Uri, Pair<Float, Int>>
    ) {
        // Each upload is awaited before the next one starts, so photos are appended in the order
        // of the uris.
        uris.forEachIndexed { index, uri ->
            val (confidence, count) = data[uri] ?: Pair(0f, 0)
            // Uris without a resolvable file path are skipped without a queue toast
            val uploadPath = BaseAuthActivity.getPathFromURI(activity, uri) ?: return@forEachIndexed
            uploadPhotoUseCase(
                confidence = confidence,
                faces = count,
                file = File(uploadPath),
                uploadCallbacks = object : ProgressRequestBody.UploadCallbacks {
                    override fun onProgressUpdate(percentage: Int) {
                        photoUploadProgress(percentage)
                    }

                    override fun onError(errorMessage: String) {

                    }

                    override fun onFinish() {

                    }
                }
            ).let { result ->
                when (result) {
                    is Result.Success -> {
                        val state = _uiState.value
                        val registrationData = state.data
                        // If data is null, this list holds only the new photo and data stays null.
                        val photos = registrationData?.photos.orEmpty() + listOf(result.data.data.photo)
                        _uiState.update {
                            state.copy(
                                data = registrationData?.copy(photos = photos),
                                photoUploadState = state.photoUploadState.copy(
                                    progress = 0,
                                    errorCode = null
                                )
                            )
                        }
                        // Uses == rather than >=, so approval is submitted only on the upload that
                        // brings the count to exactly six.
                        if (photos.size == 6) {
                            submitForApproval()
                        }
                    }
                    is Result.Error -> {
                        // Any error payload that is not an ICErrorResponse leaves errorCode null.
                        val errorResponse = (result.data as? ICErrorResponse)
                        val state = _uiState.value
                        _uiState.update {
                            state.copy(
                                photoUploadState = state.photoUploadState.copy(
                                    progress = 0,
                                    errorCode = errorResponse?.data?.code
                                )
                            )
                        }
                    }
                }
            }
            // Posted after both success and error. For 3 uris it shows 3, 2, then 1. postValue is
            // used because this may not run on the main thread.
            _toast.postValue(
                activity.getString(R.string.photos_multiple_upload_queue, uris.size - index)
            )
        }
    }

    fun cancelDuplicatePhotoAlert() {
        val state = _uiState.value
        _uiState.update {
            state.copy(photoUploadState = state.photoUploadState.copy(errorCode = null))
        }
    }

    private var replacementPhoto: String? = null

    fun uploadProfilePhoto(
        confidence: Float,
        faces: Int,
        file: File,
        main: Int,
        callback: (name: String) -> Unit
    ) {
        // Keeps only the text after the last '/', so "a/b/c.jpg" gives "c.jpg". With no '/',
        // lastIndexOf returns -1 and the whole string is kept. A null or blank value gives null.
        val replaceImageData = replacementPhoto?.takeIf { it.isNotBlank() }?.let {
            it.substring(it.lastIndexOf('/') + 1)
        }

        val state = _uiState.value
        // A second call while one is loading returns here, and replacementPhoto is kept for a
        // later call. It is cleared only once an upload actually starts.
        if (state.loading) return
        _uiState.update { state.copy(loading = true) }
        replacementPhoto = null

        val updateCallback = object: ProgressRequestBody.UploadCallbacks {
            override fun onProgressUpdate(percentage: Int) {
                photoUploadProgress(percentage)
            }

            override fun onError(errorMessage: String) = Unit

            override fun onFinish() = Unit
        }
        viewModelScope.launch {
            replacePhotoUseCase(
                confidence = confidence,
                faces = faces,
                file = file,
                uploadCallbacks = updateCallback,
                replaceImageData = replaceImageData,
                main = main
            ).let { result ->
                when (result) {
                    is Result.Success -> {
                        val authUser = _uiState.value.data?.copy(photos = result.data.data.photos)
                        _uiState.update { it.copy(loading = true, data = authUser, errorCode = null) }
                        // The callback runs before loading is reset to false.
                        callback.invoke(result.data.data.newPhoto.photo)
                    }
                    is Result.Error -> _uiState.update {
                        it.copy(
                            photoUploadState = it.photoUploadState
                                .copy(
                                    errorCode = (result.data as? ICErrorResponse)?.data?.code,
                                    progress = 0
                                )
                        )
                    }
                }
                // Runs after both success and error, so the loading guard never stays set and the
                // next call isn't blocked.
                _uiState.update { it.copy(loading = false) }
            }
        }
    }

    fun photoMatchLimitReached() {
        val state = _uiState.value
        val registrationData = state.data
        _uiState.update {
            // When data is null this changes nothing.
            state.copy(
                data = registrationData?.copy(photoMatchesLeft = 0)
            )
        }
    }

    fun startPhotoUpload(path: String) = Unit
}
