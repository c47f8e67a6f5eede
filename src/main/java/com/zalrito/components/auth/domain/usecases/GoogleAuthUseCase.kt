package com.zalrito.components.auth.domain.usecases

import com.zalrito.components.auth.data.repositories.AuthDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.auth.ICSignInResponse

class GoogleAuthUseCase(private val dataSource: AuthDataSource) {

    suspend operator fun invoke(token: String?, deviceToken: String?): Result<ICSignInResponse> {
        // Uses the generic social sign-in with provider key "google"; null tokens go out empty
        // as-is.
        return dataSource.authWithSocial("google", token.orEmpty(), deviceToken.orEmpty())
    }
}
