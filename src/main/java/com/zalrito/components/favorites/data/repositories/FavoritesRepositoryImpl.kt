/*
 * Domain-facing repository that forwards getFavorites straight to the remote data source with no
 * caching or mapping, so its Result passes through unchanged.
 */
package com.zalrito.components.favorites.data.repositories

import com.zalrito.components.favorites.domain.repositories.FavoritesRepository
import com.zalrito.shared.Result
import com.zalrito.shared.models.activity.likes.ICViewsResponse

class FavoritesRepositoryImpl(private val remoteDataSource: FavoritesRemoteDataSource): FavoritesRepository {

    override suspend fun getFavorites(): Result<ICViewsResponse> {
        return remoteDataSource.getFavorites()
    }
}
