/*
 * Turns the outcome of a login request into events on the default EventBus: a success event
 * carrying the session, or a failure event with no data.
 */
package com.zalrito.service.callback;

import com.zalrito.service.event.intro.LoginFailedEvent;
import com.zalrito.service.event.intro.LoginSuccessEvent;
import com.zalrito.shared.pojo.ICServiceResponse;
import com.zalrito.shared.pojo.ICSession;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class LoginCallback extends ICServiceCallback<ICServiceResponse> {

    @Override
    public void onSuccess(Response<ICServiceResponse> response) {
        // The body is cast to ICSession, so a null body reaches subscribers as a null session.
        EventBus.getDefault().post(new LoginSuccessEvent((ICSession) response.body()));
    }

    @Override
    public void onError(Response<ICServiceResponse> response, Throwable e) {
        EventBus.getDefault().post(new LoginFailedEvent());
    }
}
