/*
 * Records a superlike through the data source's saveSuperlike, which uses a separate repository
 * call from saveLike. The type argument is the LIKE ordinal, and the enums become their value
 * strings.
 */
package com.zalrito.components.likes.domain.usecases

import com.zalrito.components.likes.repositories.LikesRemoteDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.pojo.ICLikeResponse
import com.zalrito.shared.service.ICService

internal class SaveSuperlikeUseCase(
    private val dataSource: LikesRemoteDataSource
) {
    suspend operator fun invoke(userId: String,
                                source: LikeSource,
                                origin: LikeSource?,
                                popup: Int?,
                                conversion: String?,
                                likesEventPayload: String?
    ): Result<ICLikeResponse> {
        // The Result is returned as is, whether it is a success or an error, with no retry or
        // mapping.
        return dataSource.saveSuperlike(userId, ICService.LikeType.LIKE.ordinal,
            source.value, origin?.value, popup, conversion, likesEventPayload)
    }
}
