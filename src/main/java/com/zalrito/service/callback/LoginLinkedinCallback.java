/*
 * Relays a LinkedIn login response to the default EventBus, either as a success event carrying the
 * session cast from the body or as a failure event.
 */
package com.zalrito.service.callback;

import com.zalrito.service.event.intro.LoginLinkedinFailedEvent;
import com.zalrito.service.event.intro.LoginLinkedinSuccessEvent;
import com.zalrito.shared.pojo.ICServiceResponse;
import com.zalrito.shared.pojo.ICSession;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class LoginLinkedinCallback extends ICServiceCallback<ICServiceResponse> {

    @Override
    public void onSuccess(Response<ICServiceResponse> response) {
        EventBus.getDefault().post(new LoginLinkedinSuccessEvent((ICSession) response.body()));
    }

    @Override
    public void onError(Response<ICServiceResponse> response, Throwable e) {
        // When onError receives a null response, no failure event is posted at all.
        if (response != null)
            EventBus.getDefault().post(new LoginLinkedinFailedEvent());
    }
}
