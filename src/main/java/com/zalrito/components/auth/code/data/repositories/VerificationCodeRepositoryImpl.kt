/*
 * Domain repository implementation that forwards code verification straight to the remote data
 * source and returns its Result without caching or changing it.
 */
package com.zalrito.components.auth.code.data.repositories

import com.zalrito.components.auth.code.domain.repositories.VerificationCodeRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICSession

class VerificationCodeRepositoryImpl(private val remoteDataSource: VerificationCodeDataSource): VerificationCodeRepository {
    override suspend fun verifyCode(code: String, phone:String): Result<ICSession> {
        return remoteDataSource.verifyCode(code,phone)
    }
}
