/*
 * Declares a suspending remote fetch of favorites that reports success or failure as a Result.
 */
package com.zalrito.components.favorites.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.activity.likes.ICViewsResponse

interface FavoritesRemoteDataSource {
    suspend fun getFavorites() : Result<ICViewsResponse>
}
