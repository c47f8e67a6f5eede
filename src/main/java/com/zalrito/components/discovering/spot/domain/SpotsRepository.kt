/*
 * Domain contract for loading one spot's details by id, wrapped in a Result.
 */
package com.zalrito.components.discovering.spot.domain

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICSpotDetailsResponse

interface SpotsRepository {
    suspend fun getSpotDetails(id: String): Result<ICSpotDetailsResponse>
}
