/*
 * Runs the code check on the IO dispatcher through DataRepository and turns every outcome,
 * including thrown exceptions, into a Result.
 */
package com.zalrito.components.auth.code.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICSession
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VerificationCodeDataSourceImpl(private val service:DataRepository): VerificationCodeDataSource{

    override suspend fun verifyCode(
        code: String,
        phone: String
    ): Result<ICSession> {
        return withContext(Dispatchers.IO){
            try {
                val response = service.verifyCode(code,phone)
                // Success needs both a successful response and the body's own isSuccess flag. A
                // null body fails the safe-call comparison, so it takes the error branch.
                if(response.isSuccessful && response.body()?.isSuccess == true){
                    return@withContext Result.Success(response.body()!!)
                }else{
                    return@withContext Result.Error(Exception(response.message()), null)
                }
            }catch (e:Exception){
                return@withContext Result.Error(e, null)
            }
        }
    }
}
