/*
 * Runs MeQuery through Apollo on the IO dispatcher and maps the response with MeMapper. A response
 * without success data and any thrown exception both come back as Result errors.
 */
package com.zalrito.me.domain

import com.apollographql.apollo.ApolloClient
import com.zalrito.coregraphql.failure
import com.zalrito.coregraphql.getSuccessData
import com.zalrito.graphql.MeQuery
import com.zalrito.me.data.MeMapper
import com.zalrito.shared.Result
import com.zalrito.shared.models.Me
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MeDataSourceImpl(
    private val apollo: ApolloClient
) : MeDataSource {

    override suspend fun fetch(): Result<Me> = withContext(Dispatchers.IO){
        try {
            val response = apollo.query(MeQuery()).execute()
            // When there is no success data, whatever failure() builds from the response becomes
            // the result of the whole withContext block.
            val data = response.getSuccessData() ?: return@withContext response.failure()
            Result.Success(MeMapper.toMe(data))
        }catch (e: Exception) {
            Result.Error(e, null)
        }
    }
}
