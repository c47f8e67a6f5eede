/*
 * Uploads a new profile photo through RegistrationDataSource.uploadProfilePhoto and returns its
 * Result unchanged; unlike ReplaceProfilePhotoUseCase it passes neither main nor a photo id to
 * replace.
 */
package com.zalrito.components.registerslider.domain.usecases

import com.zalrito.components.facetec.data.repositories.RegistrationDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.registering.ICUploadProfilePhotoResponse
import com.zalrito.shared.service.ProgressRequestBody
import java.io.File

class UploadProfilePhotoUseCase(private val dataSource: RegistrationDataSource) {
    /**
     * confidence and faces are sent as faceScannerConfidence and faceCount, and the nullable file
     * and callbacks are passed on as photoFile and callbacks.
     */
    suspend operator fun invoke(
        confidence: Float,
        faces: Int,
        file: File?,
        callbacks: ProgressRequestBody.UploadCallbacks?
    ): Result<ICUploadProfilePhotoResponse> = dataSource.uploadProfilePhoto(
        faceScannerConfidence = confidence,
        faceCount = faces,
        photoFile = file,
        callbacks = callbacks
    )
}
