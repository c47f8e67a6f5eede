/*
 * Domain contract for loading offers by trigger and guid, wrapped in a Result.
 */
package com.zalrito.components.offers.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.offers.ICOffersResponse

interface OffersRepository {
    suspend fun getOffers(trigger: String, guid: String): Result<ICOffersResponse>
}
