package com.zalrito.components.facetec.domain.usecases

import com.zalrito.components.facetec.data.repositories.RegistrationDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.facetec.UploadVerificationSelfieResponse

/**
 * Uploads the selfie of a face scan; success says whether the scan passed.
 */
class UploadFaceVerificationSelfieUseCase(private val dataSource: RegistrationDataSource) {
    suspend operator fun invoke(base64: String, success: Boolean): Result<UploadVerificationSelfieResponse> =
        dataSource.uploadSelfie(base64, success)
}
