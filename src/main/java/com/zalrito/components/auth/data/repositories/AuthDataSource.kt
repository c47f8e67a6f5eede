/*
 * Declares the authentication operations the auth component needs: requesting and checking SMS
 * codes, signing in or linking an account through a social provider, and loading the current
 * session. Each call suspends and reports its outcome as a Result instead of throwing.
 */
package com.zalrito.components.auth.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.auth.ICSignInResponse
import com.zalrito.shared.models.intro.ICConnectSocialResponse
import com.zalrito.shared.models.intro.ICVerifyCodeResponse
import com.zalrito.shared.models.intro.ICVerifyPhoneResponse
import com.zalrito.shared.pojo.ICSession

interface AuthDataSource {
    /**
     * The implementation passes edit through unchanged, and it may be null.
     */
    suspend fun requestSmsCode(phoneNumber: String, deviceId: String, captchaToken: String, edit: Int?): Result<ICVerifyPhoneResponse>

    suspend fun authWithSms(code: Int, phone: String, deviceId: String): Result<ICVerifyCodeResponse>

    suspend fun attachSms(code: Int, phone: String, deviceId: String): Result<ICVerifyCodeResponse>

    suspend fun authWithSocial(type: String, token: String, deviceToken: String): Result<ICSignInResponse>

    suspend fun getSession(): Result<ICSession>

    suspend fun attachSocial(type: String, token: String, deviceToken: String): Result<ICConnectSocialResponse>
}
