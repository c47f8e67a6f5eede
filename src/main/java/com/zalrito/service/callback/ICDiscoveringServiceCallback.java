/*
 * Narrows the base callback to discovering results: onSuccess passes an ICDiscoveringResponse body
 * to successResponse, and any other body, like a failed call, goes to errorResponse.
 */
package com.zalrito.service.callback;

import com.zalrito.shared.pojo.ICDiscoveringResponse;

import retrofit2.Response;

public abstract class ICDiscoveringServiceCallback extends ICServiceCallback {

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Response response) {
        if (response != null && response.body() instanceof ICDiscoveringResponse) {
            ICDiscoveringResponse icResponse = (ICDiscoveringResponse) response.body();
            successResponse(icResponse);
        }
        else {
            errorResponse(null);
        }
    }

    @Override
    public void onError(Response response, Throwable throwable) {
        // The response is null when the call failed in transport, so the error is null then;
        // otherwise it is the HTTP status message.
        String error = response == null ? null : response.message();
        errorResponse(error);
    }

    public abstract void successResponse(ICDiscoveringResponse response);

    public abstract void errorResponse(String error);
}
