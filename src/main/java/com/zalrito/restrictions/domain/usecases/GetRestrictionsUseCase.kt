/*
 * Callable wrapper that fetches the full restrictions aggregate by delegating to the data source
 * unchanged.
 */
package com.zalrito.restrictions.domain.usecases

import com.zalrito.restrictions.Restrictions
import com.zalrito.restrictions.repositories.RestrictionsDataSource
import com.zalrito.shared.Result

class GetRestrictionsUseCase(private val dataSource: RestrictionsDataSource) {
    suspend operator fun invoke(): Result<Restrictions> = dataSource.getRestrictions()
}
