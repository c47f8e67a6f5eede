/*
 * Wraps four calls on the injected DataRepository, each returning a Retrofit Response, in the
 * shared Result type. Every method runs its call on Dispatchers.IO and maps a successful response
 * to Result.Success with its body. A non-2xx status or any thrown exception becomes Result.Error
 * with a null second argument. The methods share no state, so they can be called in any order.
 */
package com.zalrito.components.membership.repositories

import com.zalrito.components.membership.domain.repositories.MembershipDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.membership.ICPlansResponse
import com.zalrito.shared.models.membership.ICUserSubscriptions
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class MembershipDataSourceImpl(
    private val service: DataRepository,
) : MembershipDataSource {

    /**
     * The nullable trigger and guid go through orEmpty(), so the repository always receives
     * non-null strings.
     */
    override suspend fun getMembership(trigger: String?, guid: String?): Result<ICPlansResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val response: Response<ICPlansResponse> = service.getMembership(trigger.orEmpty(), guid.orEmpty())
                if (response.isSuccessful) {
                    // If a successful response has no body, !! throws, and the catch below turns
                    // that into Result.Error.
                    Result.Success(response.body()!!)
                } else {
                    // A non-2xx status keeps only the HTTP reason phrase from message(), not the
                    // error body.
                    Result.Error(Exception(response.message()), null)
                }
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }

    /**
     * Same flow as getMembership, differing only in which repository call it makes.
     */
    override suspend fun closeMembership(trigger: String?, guid: String?): Result<ICPlansResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val response: Response<ICPlansResponse> = service.closeMembership(trigger.orEmpty(), guid.orEmpty())
                if (response.isSuccessful) {
                    Result.Success(response.body()!!)
                } else {
                    Result.Error(Exception(response.message()), null)
                }
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }

    /**
     * Takes no arguments and wraps an ICUserSubscriptions payload the same way.
     */
    override suspend fun getSubscription(): Result<ICUserSubscriptions> {
        return withContext(Dispatchers.IO) {
            try {
                val response: Response<ICUserSubscriptions> = service.getSubscription()
                if (response.isSuccessful) {
                    Result.Success(response.body()!!)
                } else {
                    Result.Error(Exception(response.message()), null)
                }
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }

    /**
     * Mirrors getSubscription but calls cancelSubscription on the repository.
     */
    override suspend fun cancelSubscription(): Result<ICUserSubscriptions> {
        return withContext(Dispatchers.IO) {
            try {
                val response: Response<ICUserSubscriptions> = service.cancelSubscription()
                if (response.isSuccessful) {
                    Result.Success(response.body()!!)
                } else {
                    Result.Error(Exception(response.message()), null)
                }
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }
}
