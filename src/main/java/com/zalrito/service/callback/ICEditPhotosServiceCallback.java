/*
 * Narrows the base callback to photo-edit results: an ICPhotos body goes to successResponse, while
 * a body of another type or a failed call ends in errorResponse.
 */
package com.zalrito.service.callback;

import com.zalrito.shared.pojo.ICPhotos;

import retrofit2.Response;

public abstract class ICEditPhotosServiceCallback extends ICServiceCallback {

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Response response) {
        if (response != null && response.body() instanceof ICPhotos) {
            ICPhotos icResponse = (ICPhotos) response.body();
            successResponse(icResponse);
        }
        else {
            errorResponse(null);
        }
    }

    @Override
    public void onError(Response response, Throwable throwable) {
        // A transport failure arrives with a null response, giving a null error; otherwise the
        // HTTP status message is passed on.
        String error = response == null ? null : response.message();
        errorResponse(error);
    }

    public abstract void successResponse(ICPhotos response);

    public abstract void errorResponse(String error);
}
