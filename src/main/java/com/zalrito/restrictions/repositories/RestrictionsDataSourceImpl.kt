/*
 * Fetches restriction data through Apollo and turns each response into a Result. Every method
 * takes the same path: switch to the IO dispatcher, execute one query, map successful data with
 * RestrictionsMapper, and otherwise hand the response to the shared failure helper. Anything
 * thrown inside the try block, including by the mapper, becomes Result.Error with a null second
 * argument.
 */
package com.zalrito.restrictions.repositories

import com.apollographql.apollo.ApolloClient
import com.zalrito.coregraphql.failure
import com.zalrito.coregraphql.getSuccessData
import com.zalrito.graphql.GetDateRestrictionsQuery
import com.zalrito.graphql.GetMonetisationQuery
import com.zalrito.graphql.GetRestrictionsQuery
import com.zalrito.restrictions.DateAtEightRestrictions
import com.zalrito.restrictions.Monetisation
import com.zalrito.restrictions.Restrictions
import com.zalrito.restrictions.data.RestrictionsMapper
import com.zalrito.shared.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RestrictionsDataSourceImpl(
    private val apollo: ApolloClient,
) : RestrictionsDataSource {

    /**
     * withContext moves the query onto Dispatchers.IO, so callers need not switch dispatchers
     * themselves.
     */
    override suspend fun getRestrictions(): Result<Restrictions> = withContext(Dispatchers.IO) {
        try {
            val response = apollo.query(GetRestrictionsQuery()).execute()
            // When getSuccessData returns null, the elvis operator falls through to
            // response.failure(), and that result becomes the return value.
            response.getSuccessData()?.let { data ->
                Result.Success(RestrictionsMapper.toRestrictions(data))
            } ?: response.failure()
        } catch (e: Exception) {
            // Network and mapping exceptions are not rethrown; callers see them only as this error
            // result.
            Result.Error(e, null)
        }
    }

    override suspend fun getDateRestrictions(): Result<DateAtEightRestrictions> =
        withContext(Dispatchers.IO) {
            try {
                val response = apollo.query(GetDateRestrictionsQuery()).execute()
                response.getSuccessData()?.let { data ->
                    Result.Success(RestrictionsMapper.toDateRestrictions(data))
                } ?: response.failure()
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }

    override suspend fun getMonetisation(): Result<Monetisation> = withContext(Dispatchers.IO) {
        try {
            // Same pattern as the other two methods; only the query type and mapper function
            // differ.
            val response = apollo.query(GetMonetisationQuery()).execute()
            response.getSuccessData()?.let { data ->
                Result.Success(RestrictionsMapper.toMonetisation(data))
            } ?: response.failure()
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }
}
