/*
 * Callable wrapper that fetches monetisation by delegating directly to the data source and passing
 * its Result through.
 */
package com.zalrito.restrictions.domain.usecases

import com.zalrito.restrictions.Monetisation
import com.zalrito.restrictions.repositories.RestrictionsDataSource
import com.zalrito.shared.Result

class GetMonetisationUseCase(private val dataSource: RestrictionsDataSource) {
    suspend operator fun invoke(): Result<Monetisation> = dataSource.getMonetisation()
}
