package com.zalrito.components.auth.domain.usecases

import com.zalrito.components.auth.data.repositories.AuthDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.intro.ICConnectSocialResponse

class GoogleConnectUseCase(private val dataSource: AuthDataSource) {

    suspend operator fun invoke(token: String?, deviceToken: String?): Result<ICConnectSocialResponse> {
        // Attaches a Google account via attachSocial; null tokens go out empty.
        return dataSource.attachSocial("google", token.orEmpty(), deviceToken.orEmpty())
    }
}
