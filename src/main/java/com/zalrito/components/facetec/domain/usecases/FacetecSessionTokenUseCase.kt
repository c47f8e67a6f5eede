/*
 * Runs a blocking OkHttp GET on Dispatchers.IO and parses a successful body with Gson into
 * FacetecSessionResponse; any other outcome is a Result.Error with a null second argument.
 */
package com.zalrito.components.facetec.domain.usecases

import com.facetec.sdk.FaceTecSDK
import com.google.gson.Gson
import com.zalrito.shared.Result
import com.zalrito.shared.models.facetec.FacetecSessionResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Asks the FaceTec server at facetecApiUrl for a session token, with the same device key and user
 * agent headers that EnrollmentProcessor2 sends with the scan.
 */
class FacetecSessionTokenUseCase {
    suspend operator fun invoke(
        sessionId: String,
        facetecApiUrl: String,
        facetecDeviceKey: String
    ): Result<FacetecSessionResponse> = withContext(Dispatchers.IO) {
        try {
            // The path is appended as is, so facetecApiUrl must end with a slash.
            val request = Request.Builder()
                .header("X-Device-Key", facetecDeviceKey)
                .header("User-Agent", FaceTecSDK.createFaceTecAPIUserAgentString(sessionId))
                .url(facetecApiUrl + "session-token")
                .get()
                .build()
            // use closes the response, so the body is read inside the block; a new OkHttpClient is
            // built for every call.
            OkHttpClient().newCall(request).execute().use { res ->
                val body = res.body?.string()
                if (res.isSuccessful && body != null) {
                    Result.Success(Gson().fromJson(body, FacetecSessionResponse::class.java))
                } else Result.Error(Exception(res.message), null)
            }
        } catch (e: Exception) {
            // Network failures and Gson parse errors both end here.
            Result.Error(e, null)
        }
    }
}
