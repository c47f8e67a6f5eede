/*
 * Asks RegistrationDataSource for a face verification session and hands back its Result untouched;
 * as a suspend operator it must be invoked from a coroutine.
 */
package com.zalrito.components.registerslider.domain.usecases

import com.zalrito.components.facetec.data.repositories.RegistrationDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.registering.ICFaceVerificationSession

class GetFaceVerificationSessionUseCase(private val dataSource: RegistrationDataSource) {
    suspend operator fun invoke(): Result<ICFaceVerificationSession> =
        dataSource.getFaceVerificationSession()
}
