/*
 * Declares the suspending contract for loading a filter form by source and sending filter updates,
 * each reported as a Result.
 */
package com.zalrito.components.filters.data

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICSearchFormResponse
import com.zalrito.shared.pojo.ICServiceResponse

import java.util.HashMap

interface FiltersDataSource {
    suspend fun loadFilters(source: String): Result<ICSearchFormResponse>
    suspend fun updateFilters(params: HashMap<String, Any>): Result<ICServiceResponse>
}
