/*
 * Removes a user's like by passing the user id and the source enum's value string to the data
 * source's removeLike, returning its Result unchanged.
 */
package com.zalrito.components.likes.domain.usecases

import com.zalrito.components.likes.repositories.LikesRemoteDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.pojo.ICLikeResponse

internal class RemoveLikeUseCase(
    private val dataSource: LikesRemoteDataSource
) {
    suspend operator fun invoke(userId: String,
                                source: LikeSource): Result<ICLikeResponse> {
        return dataSource.removeLike(userId, source.value)
    }
}
