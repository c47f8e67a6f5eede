/*
 * Forwards a filter-form load for the given source straight to the data source and adds no logic
 * of its own; callers invoke it like a function.
 */
package com.zalrito.components.filters.usecases

import com.zalrito.components.filters.data.FiltersDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICSearchFormResponse

class GetFiltersUseCase(private val dataSource: FiltersDataSource) {
    suspend operator fun invoke(source: String): Result<ICSearchFormResponse> {
        return dataSource.loadFilters(source)
    }
}
