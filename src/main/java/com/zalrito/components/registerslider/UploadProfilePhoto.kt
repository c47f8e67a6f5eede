/*
 * Uploads one profile photo, or replaces an existing one, and merges the result into the view
 * model's UI state. On success the returned photo name joins the photo list and goes to the
 * caller's callback, and a full list triggers submission for approval. On failure the error code
 * is stored. Both branches clear loading and rebuild the upload state from oldState, not from the
 * current state.
 */
package com.zalrito.components.registerslider

import com.zalrito.shared.Result
import com.zalrito.shared.models.ICErrorResponse
import com.zalrito.shared.service.ProgressRequestBody
import kotlinx.coroutines.flow.update
import java.io.File

suspend fun uploadProfilePhoto(
    replaceFileName: String?,
    model: RegistrationViewModel,
    main: Int,
    confidence: Float,
    faces: Int,
    file: File,
    progressRequestCallbacks: ProgressRequestBody.UploadCallbacks,
    callbackAddPhotoInView: (fileName: String) -> Unit,
    path: String,
    oldState: RegistrationState
) {
    // Store photo
    val uploadResult = if (replaceFileName != null && !replaceFileName.isNullOrBlank()) {
        // Only the replace path receives main and the old file name; a null or blank
        // replaceFileName falls through to a plain upload.
        model.replacePhotoUseCase(
            main, replaceFileName, confidence, faces, file, progressRequestCallbacks
        )
    } else {
        model.uploadPhotoUseCase(
            confidence, faces, file, progressRequestCallbacks
        )
    }

    when (uploadResult) {

        is Result.Success -> {

            // Add photo to view and re run if needed
            val uiStateOld = model._uiState.value
            if (uiStateOld.data != null) {
                val photosOld = if (uiStateOld.data.photos != null) {
                    // Removing path first keeps a re-uploaded photo from appearing twice, e.g.
                    // photos [a, b] with path b and new photo c give [c, a] or [a, c].
                    uiStateOld.data.photos.filter { it != path }
                } else {
                    emptyList()
                }
                model._uiState.update {
                    uiStateOld.copy(
                        loading = false,
                        photoUploadState = oldState.photoUploadState.copy(0),
                        data = if (main != 0) {
                            // Any nonzero main puts the new photo first; zero appends it last.
                            uiStateOld.data.copy(
                                photos = listOf(uploadResult.data.data.photo) + photosOld
                            )
                        } else {
                            uiStateOld.data.copy(
                                photos = photosOld + listOf(uploadResult.data.data.photo)
                            )
                        }
                    )
                }
            } else {
                model._uiState.update {
                    uiStateOld.copy(
                        loading = false,
                        photoUploadState = oldState.photoUploadState.copy(0)
                    )
                }
            }
            callbackAddPhotoInView(uploadResult.data.data.photo)

            val data = model._uiState.value.data
            // Reads the state just written, so the upload that brings the list to exactly six
            // triggers submission, while any other size does not.
            if (data != null && data.photos != null && data.photos.size == 6) {
                model.submitForApproval()
            }
        }

        is Result.Error -> {
            val uploadResultData = uploadResult.data
            // Only an ICErrorResponse yields a code; other error data leave it null, which still
            // replaces any earlier code in the upload state.
            val errorCode = if (uploadResultData is ICErrorResponse) {
                uploadResultData.data?.code
            } else {
                null
            }
            val uiStateOld = model._uiState.value
            model._uiState.update {
                uiStateOld.copy(
                    loading = false,
                    photoUploadState = oldState.photoUploadState.copy(
                        0,
                        photoUploadErrorCode = errorCode
                    )
                )
            }
        }
    }
}
