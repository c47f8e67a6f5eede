/*
 * Forwards the optional type and id unchanged to DiscoveringDataSource.getDiscovering and returns
 * its Result; null arguments pass through without checks.
 */
package com.zalrito.components.discovering.usecases

import com.zalrito.components.discovering.domain.repositories.DiscoveringDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICDiscoveringResponse

class GetDiscoveringUseCase(private val dataSource: DiscoveringDataSource) {
    suspend operator fun invoke(type: String?, id: String?): Result<ICDiscoveringResponse> {
        return dataSource.getDiscovering(type, id)
    }
}
