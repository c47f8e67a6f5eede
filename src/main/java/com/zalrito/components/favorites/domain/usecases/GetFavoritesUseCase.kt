/*
 * Exposes the favorites repository's getFavorites call as an invokable use case, passing its
 * Result back unchanged.
 */
package com.zalrito.components.favorites.domain.usecases

import com.zalrito.components.favorites.domain.repositories.FavoritesRepository
import com.zalrito.shared.Result
import com.zalrito.shared.models.activity.likes.ICViewsResponse

class GetFavoritesUseCase(
    private val repository: FavoritesRepository
) {
    suspend operator fun invoke(): Result<ICViewsResponse> {
        return repository.getFavorites()
    }
}
