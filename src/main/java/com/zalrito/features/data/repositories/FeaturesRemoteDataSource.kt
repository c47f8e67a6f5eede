/*
 * Declares the remote call that reports a feature problem and wraps the outcome in Result.
 */
package com.zalrito.features.data.repositories

import com.zalrito.features.ICFeature
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

interface FeaturesRemoteDataSource {
    suspend fun reportFeature(feature: ICFeature): Result<ICServiceResponse?>
}
