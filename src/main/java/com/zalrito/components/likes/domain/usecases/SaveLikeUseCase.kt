/*
 * Records a like by calling the data source's saveLike with the ordinal of LIKE, turning both
 * enums into their value strings and forwarding every other argument unchanged.
 */
package com.zalrito.components.likes.domain.usecases

import com.zalrito.components.likes.repositories.LikesRemoteDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.pojo.ICLikeResponse
import com.zalrito.shared.service.ICService

internal class SaveLikeUseCase(
    private val dataSource: LikesRemoteDataSource
) {
    suspend operator fun invoke(userId: String,
                                source: LikeSource,
                                origin: LikeSource?,
                                popup: Int?,
                                conversion: String?,
                                likesEventPayload: String?
                                ): Result<ICLikeResponse> {
        // The data source later turns a null origin, conversion or payload into an empty string.
        return dataSource.saveLike(userId, ICService.LikeType.LIKE.ordinal,
            source.value, origin?.value, popup, conversion, likesEventPayload)
    }
}
