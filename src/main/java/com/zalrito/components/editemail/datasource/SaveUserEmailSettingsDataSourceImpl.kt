/*
 * Saves email settings through DataRepository on the IO dispatcher and turns every outcome into a
 * Result instead of throwing.
 */
package com.zalrito.components.editemail.datasource

import com.google.gson.Gson
import com.zalrito.shared.Result
import com.zalrito.shared.models.ICErrorResponse
import com.zalrito.shared.models.profile.ICEditEmailResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveUserEmailSettingsDataSourceImpl(private val service: DataRepository): SaveUserEmailSettingsDataSource {
    override suspend fun saveUserEmailSettings(
        email: String?,
        receiveEmail: Boolean,
        receiveAnnouncements: Boolean,
        receivePromotions: Boolean
    ): Result<ICEditEmailResponse> {
        return withContext(Dispatchers.IO) {
            try {
                // A null email, a successful response without a body, or any network failure
                // throws, and the catch turns it into Result.Error(e, null).
                val request = service.saveUserEmailSettings(email!!, receiveEmail, receiveAnnouncements, receivePromotions)
                if(request.isSuccessful)
                    Result.Success(request.body()!!)
                else {
                    // Parses the error body with Gson: its data.message becomes the exception text
                    // and the parsed object travels with it, while unparsable JSON falls through
                    // to the catch.
                    val errorResponse = request.errorBody()?.string()?.let { Gson().fromJson(it, ICErrorResponse::class.java) }
                    Result.Error(Exception(errorResponse?.data?.message), errorResponse)
                }
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }

}
