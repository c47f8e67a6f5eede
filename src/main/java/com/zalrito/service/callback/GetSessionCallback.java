/*
 * Turns the session request outcome into EventBus events: a successful body is posted as a
 * ValidateSessionEvent, and any error posts a LoadIntroEvent instead.
 */
package com.zalrito.service.callback;

import com.zalrito.service.event.ValidateSessionEvent;
import com.zalrito.service.event.intro.LoadIntroEvent;
import com.zalrito.shared.pojo.ICServiceResponse;
import com.zalrito.shared.pojo.ICSession;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class GetSessionCallback extends ICServiceCallback<ICServiceResponse> {

    public GetSessionCallback() {
        super();
    }

    @Override
    public void onSuccess(Response<ICServiceResponse> response) {
        // The body is cast without a check, so the call must deliver an ICSession here.
        EventBus.getDefault().post(new ValidateSessionEvent((ICSession) response.body()));
    }

    @Override
    public void onError(Response<ICServiceResponse> response, Throwable t) {
        EventBus.getDefault().post(new LoadIntroEvent());
    }
}
