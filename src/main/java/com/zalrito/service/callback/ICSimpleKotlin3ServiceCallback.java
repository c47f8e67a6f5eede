/*
 * Narrows the base callback to a single ICPhoto result: successResponse receives the body, or null
 * when the body is of another type, and errors are only logged.
 */
package com.zalrito.service.callback;

import android.util.Log;

import com.zalrito.shared.pojo.ICPhoto;

import retrofit2.Response;

public abstract class ICSimpleKotlin3ServiceCallback extends ICServiceCallback {

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Response response) {
        if (response != null && response.body() instanceof ICPhoto) {
            ICPhoto icResponse = (ICPhoto) response.body();
            successResponse(icResponse);
        }
        else {
            successResponse(null);
        }
    }

    @Override
    public void onError(Response response, Throwable throwable) {
        // No subclass method runs on error, so a caller waiting on successResponse gets nothing
        // after a failure.
        Log.d("ICSimpleKotlin", "onError");
    }

    public abstract void successResponse(ICPhoto response);
}
