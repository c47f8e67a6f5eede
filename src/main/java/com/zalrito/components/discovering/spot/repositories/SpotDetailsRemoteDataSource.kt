/*
 * Contract for loading one spot's details by id from a remote source.
 */
package com.zalrito.components.discovering.spot.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICSpotDetailsResponse

interface SpotDetailsRemoteDataSource {
    suspend fun getSpotDetails(id: String): Result<ICSpotDetailsResponse>
}
