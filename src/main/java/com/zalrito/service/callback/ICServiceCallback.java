package com.zalrito.service.callback;

import android.text.TextUtils;

import com.zalrito.components.alerts.AlertsQueue;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.service.event.ShowAlertEvent;
import com.zalrito.service.event.ShowToastEvent;
import com.zalrito.shared.pojo.ICServiceResponse;

import java.io.IOException;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base for all service callbacks: it applies server-driven UI side effects, then splits the result
 * into success or error.
 */
public abstract class ICServiceCallback<T> implements Callback<ICServiceResponse> {

    private final Lazy<AlertsQueue> mAlertsQueue = KoinJavaComponent.inject(AlertsQueue.class);

    @Override
    public void onResponse(Call<ICServiceResponse> call, Response<ICServiceResponse> response) {
        // Toasts, alerts, preloaded alerts and deep links are handled for any body, even an
        // unsuccessful one, and before the subclass is called.
        if (response.body() != null) {
            if (response.body().getToasts() != null && response.body().getToasts().size() > 0) {
                EventBus.getDefault().post(new ShowToastEvent(response.body().getToasts()));
            }
            if (response.body().getAlerts() != null && response.body().getAlerts().size() > 0) {
                EventBus.getDefault().post(new ShowAlertEvent(response.body().getAlerts()));
            }
            if (response.body().getPreloadedAlerts() != null) {
                mAlertsQueue.getValue().addAlerts(response.body().getPreloadedAlerts());
            }
            if (!TextUtils.isEmpty(response.body().getLoad())) {
                DeepLink.handleDeepLink(response.body().getLoad());
            }
        }
        // A null body counts as an error and is passed with a null throwable.
        if (response.body() != null && response.body().isSuccess()) {
            onSuccess(response);
        } else {
            try {
                onError(response, null);
            } catch (IOException e) {
                // Checked IOException from onError is rethrown unchecked, because the Retrofit
                // callbacks cannot declare it.
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void onFailure(Call<ICServiceResponse> call, Throwable throwable) {
        try {
            // On transport failure the response is null; subclasses must check for it.
            onError(null, throwable);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public abstract void onSuccess(Response<ICServiceResponse> response);
    public abstract void onError(Response<ICServiceResponse> response, Throwable throwable) throws IOException;
}
