/*
 * Turns each network call on the injected DataRepository into a Result, so callers get either a
 * parsed body or an error value instead of an exception. Every method runs its call on
 * Dispatchers.IO, wraps the body of a successful response in Result.Success, and turns any thrown
 * exception into Result.Error. Failed responses take one of two paths: the first five methods wrap
 * the HTTP status message, and the later six decode the error body as JSON into ICErrorResponse
 * and pass it along. The methods keep no state of their own besides the injected service.
 */
package com.zalrito.components.lsnetwork.repositories

import com.google.gson.Gson
import com.zalrito.components.lsnetwork.domain.repositories.NetworksDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.ICErrorResponse
import com.zalrito.shared.pojo.ICApplyNetworkFilterResponse
import com.zalrito.shared.pojo.ICJoinNetworkResponse
import com.zalrito.shared.pojo.ICJoinSomeNetworkResponse
import com.zalrito.shared.pojo.ICLeaveNetworkResponse
import com.zalrito.shared.pojo.ICNetworkBannerResponse
import com.zalrito.shared.pojo.ICNetworkQuestionsResponse
import com.zalrito.shared.pojo.ICNetworkResponse
import com.zalrito.shared.pojo.ICNetworkWaitingListResponse
import com.zalrito.shared.pojo.ICNetworkWelcomeResponse
import com.zalrito.shared.pojo.ICNetworksOverviewResponse
import com.zalrito.shared.pojo.ICSaveNetworkQuestionsResponse
import com.zalrito.shared.pojo.NetworkQuestionAnswer
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The service is the only dependency, and this class adds no caching or retry, so each method
 * reaches the repository exactly once per call.
 */
class NetworksDataSourceImpl(private val service:DataRepository):
    NetworksDataSource {

    /**
     * An unsuccessful response yields Result.Error holding an Exception whose message is the HTTP
     * status text from response.message(); the error body is not read on this path.
     */
    override suspend fun getNetworkQuestions(id: Int): Result<ICNetworkQuestionsResponse> = withContext(Dispatchers.IO) {
        return@withContext try {
            val response  = service.getNetworkQuestions(id)
            if(response.isSuccessful){
                // The non-null assertion throws if a successful response has no body, such as a
                // 204, and the catch below then returns that NullPointerException as Result.Error.
                Result.Success(response.body()!!)
            }
            else  Result.Error(Exception(response.message()))
        }
        catch (ex:Exception){
            // Catches anything thrown by the call or the assertion, so a network failure comes
            // back as Result.Error rather than propagating to the caller.
            Result.Error(ex)
        }
    }

    override suspend fun getNetworkWaitingList(id: Int): Result<ICNetworkWaitingListResponse> = withContext(Dispatchers.IO) {
        return@withContext try {
            val response  = service.getNetworkWaitingList(id)
            if(response.isSuccessful){
                Result.Success(response.body()!!)
            }
            else  Result.Error(Exception(response.message()))
        }
        catch (ex:Exception){
            Result.Error(ex)
        }
    }

    override suspend fun getNetworkWelcome(id: Int): Result<ICNetworkWelcomeResponse> = withContext(Dispatchers.IO) {
        return@withContext try {
            val response  = service.getNetworkWelcome(id)
            if(response.isSuccessful){
                Result.Success<ICNetworkWelcomeResponse>(response.body()!!)
            }
            else  Result.Error(Exception(response.message()))
        }
        catch (ex:Exception){
            Result.Error(ex)
        }
    }

    override suspend fun joinNetwork(
        id: Int,
        code: String?
    ): Result<ICJoinNetworkResponse> = withContext(Dispatchers.IO) {
        return@withContext try {
            // A null code is sent as an empty string, so the repository always receives a non-null
            // value.
            val response  = service.joinNetwork(id,code.orEmpty())
            if(response.isSuccessful){
                Result.Success(response.body()!!)
            }
            else  Result.Error(Exception(response.message()))
        }
        catch (ex:Exception){
            Result.Error(ex)
        }
    }

    override suspend fun joinSomeNetwork(code: String?): Result<ICJoinSomeNetworkResponse> = withContext(Dispatchers.IO) {
        return@withContext try {
            // This follows the same null-to-empty rule as joinNetwork before the request is made.
            val response  = service.joinSomeNetwork(code.orEmpty())
            if(response.isSuccessful){
                Result.Success(response.body()!!)
            }
            else  Result.Error(Exception(response.message()))
        }
        catch (ex:Exception){
            Result.Error(ex)
        }
    }

    override suspend fun saveNetworkQuestions(
        id: Int,
        answers: List<NetworkQuestionAnswer>?,
        showOnProfile: Boolean
    ): Result<ICSaveNetworkQuestionsResponse> = withContext(Dispatchers.IO) {
        return@withContext try {
            // A null answers list is sent as an empty list, so passing null submits zero answers
            // instead of throwing.
            val response  = service.saveNetworkQuestions(id, answers.orEmpty(), showOnProfile)
            if(response.isSuccessful){
                Result.Success(response.body()!!)
            }
            else  {
                // Reads the raw error body and decodes it with Gson. If there is no body,
                // errResponse is null. If the body is not valid JSON for ICErrorResponse, the Gson
                // exception goes to the catch, which returns Result.Error without the parsed
                // error.
                val errResponse = response.errorBody()?.string()?.let {
                    Gson().fromJson(it, ICErrorResponse::class.java)
                }
                // The decoded response is passed as the second argument so callers can read the
                // server's details; when errResponse or its data is null, the Exception carries a
                // null message.
                Result.Error(Exception(errResponse?.data?.message), errResponse)
            }

        }
        catch (ex:Exception){
            Result.Error(ex)
        }
    }

    override suspend fun getNetwork(
        id: Int,
        pagination: String?
    ): Result<ICNetworkResponse> = withContext(Dispatchers.IO) {
        return@withContext try {

            // A null pagination value is sent as an empty string, the same rule this class applies
            // to every nullable parameter.
            val  response  = service.getNetwork(id, pagination.orEmpty())
            if(response.isSuccessful){
                Result.Success(response.body()!!)
            }
            else  {
                val errResponse = response.errorBody()?.string()?.let {
                    Gson().fromJson(it, ICErrorResponse::class.java)
                }
                Result.Error(Exception(errResponse?.data?.message), errResponse)
            }
        }
        catch (ex:Exception){
            Result.Error(ex)
        }
    }

    override suspend fun leaveNetwork(id: Int): Result<ICLeaveNetworkResponse> = withContext(Dispatchers.IO) {
        return@withContext try {
            val   response  = service.leaveNetwork(id)
            if(response.isSuccessful){
                Result.Success(response.body()!!)
            }
            else  {
                // Failures here carry the decoded ICErrorResponse, built the same way as in
                // saveNetworkQuestions, unlike the status-message errors of the first five
                // methods.
                val errResponse = response.errorBody()?.string()?.let {
                    Gson().fromJson(it, ICErrorResponse::class.java)
                }
                Result.Error(Exception(errResponse?.data?.message), errResponse)
            }

        }
        catch (ex:Exception){
            Result.Error(ex)
        }
    }

    override suspend fun getNetworkBanner(id: Int): Result<ICNetworkBannerResponse>  = withContext(Dispatchers.IO) {
        return@withContext try {
            // The repository method is named networkBanner; success and failure handling are the
            // same as in leaveNetwork.
            val   response  = service.networkBanner(id)
            if(response.isSuccessful){
                Result.Success(response.body()!!)
            }
            else  {
                val errResponse = response.errorBody()?.string()?.let {
                    Gson().fromJson(it, ICErrorResponse::class.java)
                }
                Result.Error(Exception(errResponse?.data?.message), errResponse)
            }

        }
        catch (ex:Exception){
            Result.Error(ex)
        }
    }

    override suspend fun applyFilter(
        networkId: Int,
        members: String?
    ): Result<ICApplyNetworkFilterResponse> = withContext(Dispatchers.IO) {
        return@withContext try {
            // A null members filter is sent as an empty string before the request.
            val   response  = service.applyFilter(networkId, members.orEmpty())
            if(response.isSuccessful){
                Result.Success(response.body()!!)
            }
            else  {
                val errResponse = response.errorBody()?.string()?.let {
                    Gson().fromJson(it, ICErrorResponse::class.java)
                }
                Result.Error(Exception(errResponse?.data?.message), errResponse)
            }

        }
        catch (ex:Exception){
            Result.Error(ex)
        }
    }

    override suspend fun getNetworks(cursor: String?): Result<ICNetworksOverviewResponse>  = withContext(Dispatchers.IO)   {
        return@withContext try {
            // A null cursor becomes an empty string, so the repository call never receives null.
            val   response  = service.getNetworks(cursor.orEmpty())
            if(response.isSuccessful){
                Result.Success(response.body()!!)
            }
            else  {
                val errResponse = response.errorBody()?.string()?.let {
                    Gson().fromJson(it, ICErrorResponse::class.java)
                }
                Result.Error(Exception(errResponse?.data?.message), errResponse)
            }

        }
        catch (ex:Exception){
            Result.Error(ex)
        }
    }
}
