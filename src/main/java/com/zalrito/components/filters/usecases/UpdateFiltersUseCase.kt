/*
 * Passes filter-update parameters unchanged to the data source and returns its Result; the
 * operator invoke lets callers use it like a function.
 */
package com.zalrito.components.filters.usecases

import com.zalrito.components.filters.data.FiltersDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

import java.util.HashMap

class UpdateFiltersUseCase(private val dataSource: FiltersDataSource) {
    suspend operator fun invoke(params: HashMap<String, Any>): Result<ICServiceResponse> {
        return dataSource.updateFilters(params)
    }
}
