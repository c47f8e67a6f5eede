/*
 * Exposes feature problem reporting as a callable use case that passes the feature straight to the
 * repository and returns its Result unchanged.
 */
package com.zalrito.features.domain.usecases

import com.zalrito.features.ICFeature
import com.zalrito.features.domain.repositories.FeaturesRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

/**
 * Reports a problem with a feature to the backend.
 */
class ReportFeatureProblemUseCase(
    private val repository: FeaturesRepository
) {
    suspend operator fun invoke(feature: ICFeature): Result<ICServiceResponse?> =
        repository.reportFeature(feature)
}
