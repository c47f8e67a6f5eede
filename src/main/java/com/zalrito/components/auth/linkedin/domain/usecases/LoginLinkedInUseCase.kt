/*
 * Exposes the LinkedIn login as a callable use case that passes both tokens to LinkedInRepository
 * without adding logic.
 */
package com.zalrito.components.auth.linkedin.domain.usecases

import com.zalrito.components.auth.linkedin.domain.repository.LinkedInRepository
import com.zalrito.shared.pojo.ICSession

import retrofit2.Response

class LoginLinkedInUseCase(
    private val repository: LinkedInRepository
) {
    /**
     * Invoked as loginLinkedInUseCase(token, fcmToken) by LinkedInViewModel, which checks the
     * Response itself.
     */
    suspend operator fun invoke(accessToken: String, fcmToken: String): Response<ICSession> {
        return repository.sendLinkedInLogin(accessToken, fcmToken)
    }
}
