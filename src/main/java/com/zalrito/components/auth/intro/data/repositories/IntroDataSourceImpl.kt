/*
 * Loads the intro configuration from DataRepository on the IO dispatcher and wraps the outcome in
 * a Result.
 */
package com.zalrito.components.auth.intro.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICIntro
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IntroDataSourceImpl(private val service: DataRepository) :
    IntroDataSource {
    override suspend fun getIntro(): Result<ICIntro> = withContext(Dispatchers.IO) {
        try {
            val response = service.intro()
            // Success needs both a successful HTTP response and a body whose isSuccess() is true;
            // any other case throws the response message, so the catch below turns it into an
            // Error.
            if (response.isSuccessful && response.body()?.isSuccess() == true) Result.Success(response.body()!!)
            else throw Exception(response.message())
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }
}
