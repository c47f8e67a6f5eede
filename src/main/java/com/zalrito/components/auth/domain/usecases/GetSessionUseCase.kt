/*
 * Exposes session loading as a suspend callable object that returns the data source's result
 * unchanged.
 */
package com.zalrito.components.auth.domain.usecases

import com.zalrito.components.auth.data.repositories.AuthDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICSession

class GetSessionUseCase(private val dataSource: AuthDataSource) {

    suspend operator fun invoke(): Result<ICSession> {
        return dataSource.getSession()
    }
}
