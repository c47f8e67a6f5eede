/*
 * Replaces an existing profile photo by forwarding every argument to
 * RegistrationDataSource.replaceProfilePhoto and returning that Result as is.
 */
package com.zalrito.components.registerslider.domain.usecases

import com.zalrito.components.facetec.data.repositories.RegistrationDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.registering.ICUploadProfilePhotoResponse
import com.zalrito.shared.service.ProgressRequestBody
import java.io.File

class ReplaceProfilePhotoUseCase(private val dataSource: RegistrationDataSource) {
    /**
     * Names change on the way: confidence becomes faceScannerConfidence, faces becomes faceCount,
     * replaceName becomes photoIdToReplace and file becomes photoFile, while main and callbacks
     * keep theirs.
     */
    suspend operator fun invoke(
        main: Int,
        replaceName: String?,
        confidence: Float,
        faces: Int,
        file: File?,
        callbacks: ProgressRequestBody.UploadCallbacks?
    ): Result<ICUploadProfilePhotoResponse> = dataSource.replaceProfilePhoto(
        main = main,
        faceScannerConfidence = confidence,
        faceCount = faces,
        photoIdToReplace = replaceName,
        photoFile = file,
        callbacks = callbacks
    )
}
