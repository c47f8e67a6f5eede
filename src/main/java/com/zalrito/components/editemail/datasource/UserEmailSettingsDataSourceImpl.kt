/*
 * Loads the user's email settings from DataRepository on the IO dispatcher and maps every outcome
 * into a Result without throwing.
 */
package com.zalrito.components.editemail.datasource

import com.zalrito.shared.Result
import com.zalrito.shared.models.profile.ICEditEmailResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserEmailSettingsDataSourceImpl(private val service: DataRepository): UserEmailSettingsDataSource{
    override suspend fun getUSerEditEmailSettings(): Result<ICEditEmailResponse> {
       return withContext(Dispatchers.IO){
           try {
               val request = service.getUserEmailSettings()
               // Non-success responses keep only the response's message() and no parsed error
               // body; a successful response with a null body throws and is caught below.
               if(request.isSuccessful)
                   Result.Success(request.body()!!)
               else
                   Result.Error(Exception(request.message()), null)
           } catch (e: Exception) {
               Result.Error(e, null)
           }
       }
    }
}
