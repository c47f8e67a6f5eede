/*
 * Narrows the base callback to ICPhotos results: successResponse gets the body, or null for a body
 * of another type, while errors are only logged and never reach successResponse.
 */
package com.zalrito.service.callback;

import android.util.Log;

import com.zalrito.shared.pojo.ICPhotos;

import retrofit2.Response;

public abstract class ICSimpleKotlin2ServiceCallback extends ICServiceCallback {

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Response response) {
        if (response != null && response.body() instanceof ICPhotos) {
            ICPhotos icResponse = (ICPhotos) response.body();
            successResponse(icResponse);
        }
        else {
            successResponse(null);
        }
    }

    @Override
    public void onError(Response response, Throwable throwable) {
        // Subclasses get no call at all on failure, so any pending state they keep is left as is.
        Log.d("ICSimpleKotlin", "onError");
    }

    public abstract void successResponse(ICPhotos response);
}
