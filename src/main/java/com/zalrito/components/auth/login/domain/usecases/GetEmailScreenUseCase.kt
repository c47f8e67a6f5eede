/*
 * Forwards a call with no arguments to VerificationEmailDataSource.getEmailCodeScreen and returns
 * its Result unchanged; invoke lets callers use the instance like a function.
 */
package com.zalrito.components.auth.login.domain.usecases

import com.zalrito.components.auth.login.data.repositories.VerificationEmailDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.intro.ICEmailCodeScreenResponse

class GetEmailScreenUseCase(
    private val dataSource: VerificationEmailDataSource
) {
    suspend operator fun invoke(): Result<ICEmailCodeScreenResponse> {
        return dataSource.getEmailCodeScreen()
    }
}
