/*
 * Implements the filter contract on top of DataRepository and runs every call on the IO
 * dispatcher. Both methods take the same path: call the repository, return the body as Success
 * when the response is successful, and otherwise wrap the response message in an Exception. Any
 * Exception thrown along the way, including from the repository call, is caught and returned as an
 * Error with a null second argument.
 */
package com.zalrito.components.filters.data

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICSearchFormResponse
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.repository.DataRepository

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FiltersDataSourceImpl(
    private val service: DataRepository
) : FiltersDataSource {
    override suspend fun loadFilters(source: String): Result<ICSearchFormResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val response = service.loadFilters(source)
                if (response.isSuccessful) {
                    // If a successful response has a null body, this throws; the catch below turns
                    // that into Result.Error.
                    return@withContext Result.Success(response.body()!!)
                } else {
                    return@withContext Result.Error(Exception(response.message()), null)
                }
            } catch (e: Exception) {
                return@withContext Result.Error(e, null)
            }
        }
    }

    override suspend fun updateFilters(params: HashMap<String, Any>): Result<ICServiceResponse> {
        return withContext(Dispatchers.IO) {
            try {
                // The parameters are copied into a new map typed with nullable values, so the
                // caller's map itself is not passed to the repository.
                val response = service.updateFilters(HashMap<String, Any?>(params))
                if (response.isSuccessful) {
                    return@withContext Result.Success(response.body()!!)
                } else {
                    return@withContext Result.Error(Exception(response.message()), null)
                }
            } catch (e: Exception) {
                return@withContext Result.Error(e, null)
            }
        }
    }
}
