/*
 * Exposes the Facebook login as a callable use case that passes both tokens to FacebookRepository
 * without adding logic.
 */
package com.zalrito.components.auth.facebook.domain.usecases

import com.zalrito.components.auth.facebook.domain.repository.FacebookRepository
import com.zalrito.shared.pojo.ICSession

import retrofit2.Response

class LoginFacebookUseCase(
    private val repository: FacebookRepository
) {
    /**
     * The Response comes back unchecked, so callers must test isSuccessful and handle a null body.
     */
    suspend operator fun invoke(facebookToken: String, fcmToken: String): Response<ICSession> {
        return repository.sendFacebookLogin(facebookToken, fcmToken)
    }
}
