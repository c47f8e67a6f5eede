/*
 * Builds the Apollo client on an OkHttp client that shares the given cookie jar and has 30-second
 * limits on the whole call and on each phase. App interceptors run first, then the bearer
 * interceptor, then optional body logging. The endpoint comes from graphQlUrl.
 */
package com.zalrito.coregraphql

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.okHttpClient
import com.franmontiel.persistentcookiejar.ClearableCookieJar
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

object GraphQLClientFactory {
    private const val TIMEOUT_MS = 30_000L

    fun create(
        cookieJar: ClearableCookieJar,
        appBaseUrl: String,
        debugLogging: Boolean = false,
        appInterceptors: List<Interceptor> = emptyList()
    ): ApolloClient {
        val okHttpClient = OkHttpClient.Builder()
            .cookieJar(cookieJar)
            .callTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .apply { appInterceptors.forEach { addInterceptor(it) } }
            .addInterceptor(BearerAuthInterceptor(cookieJar, appBaseUrl.toHttpUrl()))
            .apply {
                if (debugLogging) {
                    val logging = HttpLoggingInterceptor()
                    logging.level = HttpLoggingInterceptor.Level.BODY
                    // Logging is added last, so it sees the final request, and the bearer token is
                    // masked there.
                    logging.redactHeader("Authorization")
                    addInterceptor(logging)
                }
            }
            .build()
        return ApolloClient.Builder()
            .serverUrl(graphQlUrl(appBaseUrl))
            .okHttpClient(okHttpClient)
            .build()
    }

    // Swaps the first "android" in the base URL for "api" and appends "/graphql"
    internal fun graphQlUrl(appBaseUrl: String): String {
        val baseUrl = appBaseUrl.trimEnd('/')
        // Only the first match is replaced, wherever it falls, which may be in the path rather
        // than the host.
        val host = baseUrl.replaceFirst("android", "api")
        return host + "/graphql"
    }
}
