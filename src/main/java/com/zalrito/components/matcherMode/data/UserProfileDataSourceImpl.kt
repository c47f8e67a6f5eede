package com.zalrito.components.matcherMode.data

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICMemberResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/*
 * This Android class inherit from our contract <interface>
 * and implement the data source , we can inject in this class
 * any dependency we have ( service , data source ...etc)
 *
 * By this class almost all data fetching in our app
 * should be inside <suspend fun>
 */
class UserProfileDataSourceImpl(private val service: DataRepository) : UserProfileDataSource {

    override suspend fun getUserData(
        id: String?,
        source: String?,
        updated: Int,
        viewed: String?
    ): Result<out ICMemberResponse> {

        return withContext(Dispatchers.IO) { // By Dispatchers.IO
            try {
                val response: Response<ICMemberResponse> = service.getUserData(id.orEmpty(), source.orEmpty(), updated, viewed.orEmpty())
                if (response.isSuccessful) {
                    // For a 2xx reply, a null body throws at !! and is returned as Result.Error by
                    // the catch below.
                    return@withContext Result.Success(response.body()!!)
                } else {
                    // Only the status message is kept, so callers cannot see the HTTP code.
                    return@withContext Result.Error(Exception(response.message()))
                }
            } catch (e: Exception) {
                // Exceptions from getUserData itself are returned, not rethrown.
                return@withContext Result.Error(e)
            }
        }
    }
}
