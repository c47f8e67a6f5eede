/*
 * An OkHttp interceptor that parses each response body it gets back as an ICServiceResponse and
 * acts on it before passing the response on. Toasts, alerts and a deep link found in the body are
 * dispatched half a second later on a background coroutine scope shared by all calls, while
 * preloaded alerts go straight into the injected AlertsQueue. A response whose success flag is
 * false is rewritten to HTTP 500 unless its path uses the newer response format. Any exception
 * during the call or parsing becomes a synthetic 999 response instead of being thrown.
 */
package com.zalrito.service

import com.google.gson.Gson
import com.zalrito.components.alerts.AlertsQueue
import com.zalrito.components.alerts.AlertsServiceImpl
import com.zalrito.deeplinking.DeepLink
import com.zalrito.logger.ICErrorLogger
import com.zalrito.service.event.ShowAlertEvent
import com.zalrito.service.event.ShowToastEvent
import com.zalrito.shared.pojo.ICServiceResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ICBackendResponseInterceptor(private val errorLogger: ICErrorLogger) : Interceptor, KoinComponent {
    private val alertsQueue: AlertsQueue by inject()
    private val alertsServiceImpl: AlertsServiceImpl by inject()

    /**
     * The same scope serves every request, and coroutines launched here outlive the intercept call
     * that started them, so UI events can fire after the response has already been returned.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    // list of endpoints, which have new response format
    private val newResponseFormatEndpoints = arrayOf(

        "/v4/invite/verify",
        "/v4/messages",
        "/v4/messages/list-extra-info",
        "/v4/matches/list",
        "/v4/lifestyles/main-categories-and-items",
        "/v4/lifestyles/save-selected-items",
        "/v4/lifestyles/selected-items",
        "/v4/lifestyles/get-random-question",
        "/v4/lifestyles/get-question-answer",
        "/v4/lifestyles/save-question-answer",
        "/v4/lifestyles/reset-answers",
        "/v4/lifestyles/get-lifestyle-edit-profile-section-text",
        "/v4/lifestyles/get-lifestyle-edit-profile-section",
        "/v4/lifestyles/delete-question-answer",
        "/v4/lifestyles/lifestyle-answered-question-ids",
        "/v4/get-lifestyles-onboarding-action",
        "/v5/home-screen",
        "/v5/match-recommendations",
        "/v5/match-recommendations/screen",
        "/v5/upcoming-events",
        "/v5/discover-content",
        "/v5/spot-comments-list",
        "/v5/update-search-filters",
        "/v5/social-connect",
        "/v5/user-settings/list-email-settings",
        "/v5/user-settings/edit-email-settings",
        "/v5/translations",
        "/v5/home-screen-sections",
        "/v5/home-widget/trip",
        "/v5/home-widget/spot",
        "/v5/home-widget/whoisupfor",
        "/v5/home-screen/networks",
        "/v5/networks",
        "/v5/sync-legacy",
        "/v5/onboarding-survey",

        "/v5/auth/auth-with-social",
        "/v5/auth/request-sms-code",
        "/v5/auth/auth-with-sms",
        "/v5/auth/attach-social",
        "/v5/auth/request-login-email-code",
        "/v5/auth/verify-login-email-code",
        "/v5/registration/me",
        "/v5/config",
        "/v5/profile",
        "/v5/auth/request-email-code",
        "/v5/auth/auth-with-email",
        "/v5/auth/attach-email",
        "/v4/get-session",
        "/v5/register",
        "/v5/profile-photos",
        "/v5/auth/attach-sms",
        "/v5/alternative-billing/subscribe",
        "/v5/alternative-billing/purchase",
        "/v5/user-subscription",
        "/v5/user-subscription/cancel",

        "/v5/face-verification/get-session",
        "/v5/face-verification/get-session-result/",

        "/v5/daily-picks",
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        var response: Response? = null

        try {
            response = chain.proceed(request)

            // Peeking copies the whole body without consuming the original, so the caller can
            // still read the response body afterwards.
            val contentBody = response.peekBody(Long.MAX_VALUE)
            val jsonString = contentBody.string()
            // Gson returns null for an empty body, which skips all handling below; a body that
            // isn't valid JSON throws and ends up in the catch as a 999 response.
            val responseObj = Gson().fromJson(jsonString, ICServiceResponse::class.java)
            if (responseObj != null) {
                if (responseObj.toasts != null && responseObj.toasts.size > 0) {
                    coroutineScope.launch {
                        // Posting is deferred by 500 ms off the calling thread, so the event
                        // arrives after intercept has returned.
                        delay(500)
                        EventBus.getDefault().post(ShowToastEvent(responseObj.toasts))
                    }
                }
                if (responseObj.alerts != null && responseObj.alerts.size > 0) {
                    coroutineScope.launch {
                        delay(500)
                        EventBus.getDefault().post(ShowAlertEvent(responseObj.alerts))
                    }
                }
                // Preloaded alerts are queued immediately rather than delayed like toasts and
                // alerts.
                responseObj.preloadedAlerts?.let {
                    alertsQueue.addAlerts(it)
                }
                val load = responseObj.load
                if (!load.isNullOrBlank()) {
                    coroutineScope.launch {
                        delay(500)
                        DeepLink.handleDeepLink(responseObj.load)
                    }
                }
                // Example: a false success from /v3/profile, which is not listed, becomes a 500,
                // whereas /v5/networks/42 passes through unchanged because its path contains
                // /networks/; the array check needs an exact path match, hence the separate
                // substring checks for paths that end in an ID.
                if (!responseObj.isSuccess) {
                    // check if this request has correct json body for success parameter
                    val requestStr = request.toString();
                    val path = request.url.encodedPath

                    // only for endpoints with the old response format
                    if (!newResponseFormatEndpoints.contains(path) &&
                        !path.contains("/networks/") && !path.contains("/v5/face-verification/get-session-result/")
                    ) {
                        response.close()
                        // The rewritten response keeps the original request and headers, but its
                        // message carries the request description and its body carries the
                        // response text.
                        return response.newBuilder()
                            .code(500)
                            .message("$requestStr response doesn't have success parameter or it is false")
                            .body(if (contentBody.string().isBlank()) jsonString.toResponseBody("application/json".toMediaTypeOrNull()) else contentBody)
                            .build()
                    }
                }
            }
            // Responses that need no rewriting are returned as a copy built from the same fields.
            return response.newBuilder().build()
        } catch (e: Exception) {
            // request or response processing failed
            val url = request.url
            // response is still null if proceed itself threw, so only a response that was actually
            // received gets closed.
            response?.close()
            errorLogger.log("URL = $url, error = ${e.localizedMessage ?: ""}")
            // Code 999 lies outside the standard HTTP range and is produced only for failures
            // caught here; the body holds the exception's text wrapped in braces.
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(999)
                .message(e.message ?: "unknown")
                .body("{$e}".toResponseBody(null))
                .build()
        }
    }
}
