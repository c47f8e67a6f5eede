/*
 * Calls the shared DataRepository for the two invite requests and turns each response into a
 * Result. Both methods run on the IO dispatcher. A successful response becomes Success with its
 * body, a non-successful one becomes Error carrying the response message, and any thrown exception
 * becomes Error.
 */
package com.zalrito.components.invite.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.invite.ICApplyInviteCodeResponse
import com.zalrito.shared.models.invite.ICInviteScreenResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InvitesRemoteDataSourceImpl(
    private val service: DataRepository
) : InvitesRemoteDataSource {


    override suspend fun getInvitesScreen(trigger: String): Result<ICInviteScreenResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val response = service.getInvites(trigger)
                if (response.isSuccessful) {
                    // A successful response with a null body throws here, and the catch below
                    // turns that into Result.Error as well.
                    Result.Success(response.body()!!)
                } else {
                    Result.Error(Exception(response.message()))
                }

            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    override suspend fun applyInviteCode(code: String): Result<ICApplyInviteCodeResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val response = service.applyInviteCode(code)
                if (response.isSuccessful) {
                    Result.Success(response.body()!!)
                } else {
                    Result.Error(Exception(response.message()))
                }

            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }
}
