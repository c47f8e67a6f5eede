/*
 * Adapts a generic service callback to event details: onSuccess gives subclasses the body cast to
 * ICEventDetailsResponse, or null when the response is null or its body has another type, while
 * onError only logs.
 */
package com.zalrito.components.discovering.event;

import android.util.Log;

import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.shared.pojo.ICEventDetailsResponse;

import retrofit2.Response;

public abstract class EventServiceCallback extends ICServiceCallback{
    @Override
    public void onSuccess(Response response) {
        if(response != null && response.body() instanceof ICEventDetailsResponse)
            successResponse((ICEventDetailsResponse) response.body());
        else successResponse(null);
    }

    @Override
    public void onError(Response response, Throwable t) {
        Log.d("ICSimpleKotlin","onError");
    }

    public abstract void successResponse(ICEventDetailsResponse response);
}
