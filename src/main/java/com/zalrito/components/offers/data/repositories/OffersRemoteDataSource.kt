/*
 * Contract for fetching offers remotely by trigger and guid, returned as a Result.
 */
package com.zalrito.components.offers.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.offers.ICOffersResponse

interface OffersRemoteDataSource {
    suspend fun getOffers(trigger: String, guid: String): Result<ICOffersResponse>
}
