/*
 * Declares the suspending LinkedIn login call, returning Retrofit's Response wrapping an
 * ICSession.
 */
package com.zalrito.components.auth.linkedin.domain.repository

import com.zalrito.shared.pojo.ICSession

import retrofit2.Response

interface LinkedInRepository {
    suspend fun sendLinkedInLogin(accessToken: String, fcmToken: String): Response<ICSession>
}
