/*
 * Looks up the outcome of a Rekognition session by passing sessionId, possibly null, straight to
 * RegistrationDataSource and returning whatever Result it yields.
 */
package com.zalrito.components.registerslider.domain.usecases

import com.zalrito.components.facetec.data.repositories.RegistrationDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.registering.ICRekognitionSessionResult

class GetRekognitionSessionResultUseCase(private val dataSource: RegistrationDataSource) {
    suspend operator fun invoke(sessionId: String?): Result<ICRekognitionSessionResult> =
        dataSource.getRekognitionSessionResult(sessionId)
}
