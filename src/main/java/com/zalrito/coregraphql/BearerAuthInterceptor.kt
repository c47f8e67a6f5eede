/*
 * An OkHttp interceptor that copies the PHPSESSID cookie stored for the session URL into an
 * Authorization Bearer header on each outgoing request.
 */
package com.zalrito.coregraphql

import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

internal class BearerAuthInterceptor(
    private val cookieJar: CookieJar,
    private val sessionUrl: HttpUrl
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = cookieJar.loadForRequest(sessionUrl).find { it.name == "PHPSESSID" }?.value
        val request = chain.request().newBuilder().also { builder ->
            if (token.isNullOrEmpty().not()) {
                builder.header("Authorization", "Bearer $token")
            }
        }.build()
        return chain.proceed(request)
    }
}
