/*
 * Contract for suspending fetches of the full restrictions, of the date restrictions alone and of
 * monetisation alone, each returned inside the shared Result type.
 */
package com.zalrito.restrictions.repositories

import com.zalrito.restrictions.DateAtEightRestrictions
import com.zalrito.restrictions.Monetisation
import com.zalrito.restrictions.Restrictions
import com.zalrito.shared.Result

interface RestrictionsDataSource {
    suspend fun getRestrictions(): Result<Restrictions>
    suspend fun getDateRestrictions(): Result<DateAtEightRestrictions>
    suspend fun getMonetisation(): Result<Monetisation>
}
