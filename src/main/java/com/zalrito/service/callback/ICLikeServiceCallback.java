/*
 * Narrows the base callback to like results with one outcome method: successResponse gets the
 * ICLikeResponse body, or null for a body of another type and on every error.
 */
package com.zalrito.service.callback;

import android.util.Log;

import com.zalrito.shared.pojo.ICLikeResponse;

import retrofit2.Response;

public abstract class ICLikeServiceCallback extends ICServiceCallback {

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Response response) {
        if (response != null && response.body() instanceof ICLikeResponse) {
            ICLikeResponse icResponse = (ICLikeResponse) response.body();
            successResponse(icResponse);
        }
        else {
            successResponse(null);
        }
    }

    @Override
    public void onError(Response response, Throwable throwable) {
        // Errors are not told apart from an unexpected body; both reach subclasses as a null
        // response, and errors are also logged.
        successResponse(null);
        Log.d("ICSimpleKotlin", "onError");
    }

    public abstract void successResponse(ICLikeResponse response);
}
