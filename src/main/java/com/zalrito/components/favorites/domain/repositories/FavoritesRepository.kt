/*
 * Domain contract for loading favorites as a Result, which FavoritesRepositoryImpl implements.
 */
package com.zalrito.components.favorites.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.activity.likes.ICViewsResponse

interface FavoritesRepository {
    suspend fun getFavorites() : Result<ICViewsResponse>
}
