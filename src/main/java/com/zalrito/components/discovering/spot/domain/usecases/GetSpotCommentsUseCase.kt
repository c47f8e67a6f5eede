/*
 * Passes a spot id and paging values straight to the comments data source and returns its Result
 * unchanged, with no checks or mapping.
 */
package com.zalrito.components.discovering.spot.domain.usecases

import com.zalrito.components.discovering.spot.repositories.SpotCommentsDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.spots.ICSpotCommentsData

class GetSpotCommentsUseCase(private val spotCommentsDataSource: SpotCommentsDataSource) {

    suspend operator fun invoke(
        spotInt: Int, page: Int, limit: Int,
    ): Result<ICSpotCommentsData> =
        spotCommentsDataSource.getSpotComments(spotInt, page, limit)
}
