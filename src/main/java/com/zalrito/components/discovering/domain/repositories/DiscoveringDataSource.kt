/*
 * Declares a suspending contract to fetch discovering content by type and id, or to search it by
 * city, text and type.
 */
package com.zalrito.components.discovering.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICDiscoveringResponse

interface DiscoveringDataSource {
    suspend fun getDiscovering(type: String?, id: String?): Result<ICDiscoveringResponse>
    suspend fun searchDiscovering(city: String?, search: String?, type: String?): Result<ICDiscoveringResponse>
}
