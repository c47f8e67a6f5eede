/*
 * Forwards the nullable city, search text and type, in that order, to
 * DiscoveringDataSource.searchDiscovering and returns its Result without adding checks or
 * dispatching.
 */
package com.zalrito.components.discovering.usecases

import com.zalrito.components.discovering.domain.repositories.DiscoveringDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICDiscoveringResponse

class SearchDiscoveringUseCase(private val dataSource: DiscoveringDataSource) {
    suspend operator fun invoke(city: String?, search: String?, type: String?): Result<ICDiscoveringResponse> {
        return dataSource.searchDiscovering(city, search, type)
    }
}
