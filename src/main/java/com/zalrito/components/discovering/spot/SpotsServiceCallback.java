/*
 * Adapts the generic service callback to spot-details calls. A response whose body is an
 * ICSpotDetailsResponse goes to successResponse, and a null response or any other body yields
 * successResponse(null). onError only logs at debug level, so subclasses hear nothing on failure.
 */
package com.zalrito.components.discovering.spot;

import android.util.Log;

import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.shared.pojo.ICSpotDetailsResponse;

import retrofit2.Response;

public abstract class SpotsServiceCallback extends ICServiceCallback {

    @Override
    public void onSuccess(retrofit2.Response response) {
        if (response!= null && response.body() instanceof ICSpotDetailsResponse) {
            successResponse((ICSpotDetailsResponse) response.body());
        } else {
            successResponse(null);
        }
    }

    @Override
    public void onError(Response response, Throwable nestedException) {
        Log.d("ICSimpleKotlin", "onError");
    }

    /**
     * Implementations must accept null, which stands for a missing or unexpected body.
     */
    public abstract void successResponse(ICSpotDetailsResponse response);

}
