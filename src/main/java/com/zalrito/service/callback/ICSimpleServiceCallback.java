/*
 * Ignores both outcomes, so a call using it only triggers the base class's server-driven side
 * effects.
 */
package com.zalrito.service.callback;

import retrofit2.Response;

public class ICSimpleServiceCallback extends ICServiceCallback {
    @Override
    public void onSuccess(Response response) {
    }

    @Override
    public void onError(Response response, Throwable throwable) {
    }
}
