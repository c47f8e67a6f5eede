/*
 * Reporting contract for a feature; the returned Result may wrap a null service response.
 */
package com.zalrito.features.domain.repositories

import com.zalrito.features.ICFeature
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

interface FeaturesRepository {
    suspend fun reportFeature(feature: ICFeature): Result<ICServiceResponse?>
}
