/*
 * Serves canned JSON from classpath resources in place of network calls. The interceptor maps
 * known request paths to resource file names and reads the file through the String helpers. From
 * that text it builds a 200 JSON response. When no resource is found, or the file is empty, the
 * request goes on down the chain to the real network.
 */
package com.zalrito.network

import com.zalrito.logger.ICLogger
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Holds a logger used only to trace requested paths and missing resources.
 */
class MockInterceptor(
    val logger: ICLogger
): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        // Only the encoded path is used, so query strings do not change which file is chosen; for
        // example, /v4/settings?x=1 still maps to settings.json.
        var path = request.url.encodedPath

        logger.log("MockInterceptor", "Requesting $path")
        // Map known API paths to bundled JSON resources; unknown paths are looked up as they are
        path = when{
            // Each branch compares the whole path, so replace swaps the entire string;
            // /v5/translations becomes res/raw/translations.json.
            path == "/v5/translations" -> path.replace("/v5/translations", "res/raw/translations.json")
            path == "/v5/config" -> path.replace("/v5/config", "res/raw/config.json")
            path == "/v4/hide" -> path.replace("/v4/hide", "res/raw/hide.json")
            path == "/v4/email-auth/send-code" -> path.replace("/v4/email-auth/send-code", "res/raw/login.json")
            path == "/v4/lifestyles/main-categories-and-items" -> path.replace("/v4/lifestyles/main-categories-and-items", "res/raw/lifestyles.json")
            path == "/v4/lifestyles/selected-items" -> path.replace("/v4/lifestyles/selected-items", "res/raw/my_lifestyles.json")
            // Saving and fetching selected items share one file, so a save returns the same body
            // as a fetch.
            path == "/v4/lifestyles/save-selected-items" -> path.replace("/v4/lifestyles/save-selected-items", "res/raw/my_lifestyles.json")
            path == "/v4/lifestyles/get-random-question" -> path.replace("/v4/lifestyles/get-random-question", "res/raw/lifestyle_question.json")
            path == "/v4/lifestyles/update-question-answer" -> path.replace("/v4/lifestyles/update-question-answer", "res/raw/lifestyle_update_answer.json")
            path == "/v4/lifestyles/save-question-answer" -> path.replace("/v4/lifestyles/save-question-answer", "res/raw/lifestyle_save_answer.json")
            path == "/v4/lifestyles/delete-question-answer" -> path.replace("/v4/lifestyles/delete-question-answer", "res/raw/lifestyle_delete_answer.json")
            path == "/v4/lifestyles/lifestyle-answered-question-ids" -> path.replace("/v4/lifestyles/lifestyle-answered-question-ids", "res/raw/lifestyle_answered_questions_ids.json")
            path == "/v4/lifestyles/get-question-answer" -> path.replace("/v4/lifestyles/get-question-answer", "res/raw/lifestyle_get_answer.json")
            path == "/v4/lifestyles/get-lifestyle-edit-profile-section" -> path.replace("/v4/lifestyles/get-lifestyle-edit-profile-section", "res/raw/get_lifestyle_edit_profile_section.json")
            path == "/v4/lifestyles/screens-static-texts" -> path.replace("/v4/lifestyles/screens-static-texts", "res/raw/lifestyles_groups_screen.json")
            path == "/v4/lifestyles/get-lifestyle-edit-profile-section-text" -> path.replace("/v4/lifestyles/get-lifestyle-edit-profile-section-text", "res/raw/get_lifestyle_edit_profile_section_text.json")
            path == "/v4/save-profile" -> path.replace("/v4/save-profile", "res/raw/save_profile.json")
            path == "/v4/get-lifestyles-onboarding-action" -> path.replace("/v4/get-lifestyles-onboarding-action", "res/raw/get_lifestyles_onboarding_action.json")
            path == "/v4/settings" -> path.replace("/v4/settings", "res/raw/settings.json")
            path == "/v4/consumable" -> path.replace("/v4/consumable", "res/raw/consumable.json")
            path == "/v4/use-consumable" -> path.replace("/v4/use-consumable", "res/raw/use_consumable.json")
            path == "/v4/check-consumable" -> path.replace("/v4/check-consumable", "res/raw/check_consumable.json")
            path == "/v4/superlikes" -> path.replace("/v4/superlikes", "res/raw/superlikes.json")
            path == "/v4/email-auth/screen" -> path.replace("/v4/email-auth/screen", "res/raw/screen.json")
            else -> path
        }

        // First tries the mapped name as a classpath resource. If that yields null, it retries
        // with the res/raw/ prefix removed, for example settings.json at the resource root. An
        // unmapped path is looked up unchanged both times.
        val data = path.readFile(this)
            ?: path.replace("res/raw/", "").readFile(this)

        // Null means neither lookup found a resource, and an empty string is treated the same way;
        // both fall back to the real request.
        if(data.isNullOrEmpty()){
            logger.log("MockInterceptor", "JSON file for $path should exist and not be empty")
            return chain.proceed(chain.request())
        }
        // Builds the response with no network call: code 200, HTTP/1.1, the original request, and
        // the file text as a JSON body.
        return  Response.Builder()
            .code(200)
            .message(data)
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)
            .body(
                data.toResponseBody("application/json".toMediaTypeOrNull())
            )
            .addHeader("content-type", "application/json")
            .build()
    }
}
