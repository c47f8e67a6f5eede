/*
 * Rewrites every outgoing request to set Accept-Language and, when the session storage holds a
 * prefix, a User-Agent of that prefix, a comma and the "http.agent" system property; the request
 * then continues down the chain.
 */
package com.zalrito.shared.service;

import com.zalrito.shared.storage.ICSessionStorage;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor to add needed headers.
 *
 */
public class ICServiceInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String defaultUserAgent = System.getProperty("http.agent");
        // Without a prefix the User-Agent header is not touched, so the request keeps whatever
        // value it already had.
        if (ICSessionStorage.getInstance().getUserAgentPrefix() != null) {
            builder.header("User-Agent", ICSessionStorage.getInstance().getUserAgentPrefix()
                    + ", " + defaultUserAgent);
        }
        // header() replaces any earlier value rather than adding a second one.
        builder.header("Accept-Language", ApiUtils.Companion.getAcceptedLanguageHeaderValue());
        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }

}
