/*
 * Declares the suspending Facebook login call, returning Retrofit's Response wrapping an
 * ICSession.
 */
package com.zalrito.components.auth.facebook.domain.repository

import com.zalrito.shared.pojo.ICSession

import retrofit2.Response

interface FacebookRepository {
    suspend fun sendFacebookLogin(facebookToken: String, fcmToken: String): Response<ICSession>
}
