package com.zalrito.components.facetec.domain.usecases

import com.zalrito.components.facetec.data.repositories.RegistrationDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.facetec.FaceRegistrationResponse

/**
 * Tells the server the outcome of the face verification and returns whether registration may go on.
 */
class FaceVerificationRegistrationUseCase(private val dataSource: RegistrationDataSource) {
    suspend operator fun invoke(success: Boolean): Result<FaceRegistrationResponse> =
        dataSource.faceRegister(success)
}
