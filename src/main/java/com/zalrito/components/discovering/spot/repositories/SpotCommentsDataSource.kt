/*
 * Contract for fetching one page of a spot's comments, given a page number and a page size.
 */
package com.zalrito.components.discovering.spot.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.spots.ICSpotCommentsData

interface SpotCommentsDataSource {
    suspend fun getSpotComments(spotId: Int, page: Int, limit: Int): Result<ICSpotCommentsData>
}
