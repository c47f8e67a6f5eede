/*
 * Relays a Facebook login response to the default EventBus, either as a success event with the
 * session or as a failure event without data.
 */
package com.zalrito.service.callback;

import com.zalrito.service.event.intro.LoginFacebookFailedEvent;
import com.zalrito.service.event.intro.LoginFacebookSuccessEvent;
import com.zalrito.shared.pojo.ICServiceResponse;
import com.zalrito.shared.pojo.ICSession;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class LoginFacebookCallback extends ICServiceCallback<ICServiceResponse> {

    @Override
    public void onSuccess(Response<ICServiceResponse> response) {
        // Casting a null body yields a null session in the event, while a body of another type
        // throws ClassCastException here.
        EventBus.getDefault().post(new LoginFacebookSuccessEvent((ICSession) response.body()));
    }

    @Override
    public void onError(Response<ICServiceResponse> response, Throwable e) {
        EventBus.getDefault().post(new LoginFacebookFailedEvent());
    }
}
