/*
 * Base for the app's Retrofit callbacks. onResponse first applies the side effects an
 * ICServiceResponse body carries (toasts and alerts posted on the EventBus, preloaded alerts
 * queued, a deep link followed), then chooses between onSuccess and onError. Transport failures
 * reach onError with a null response and the throwable, while HTTP or server-reported failures
 * reach it with the response and a null throwable. An IOException thrown by a subclass's onError
 * is rethrown wrapped in a RuntimeException.
 */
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

public abstract class ICServiceCallback<T> implements Callback<T> {

    /**
     * Resolved through Koin only when a body actually carries preloaded alerts.
     */
    private final Lazy<AlertsQueue> mAlertsQueue = KoinJavaComponent.inject(AlertsQueue.class);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Bodies that are no ICServiceResponse carry no server-driven side effects and count as a success.
        ICServiceResponse body = response.body() instanceof ICServiceResponse ? (ICServiceResponse) response.body() : null;
        if (body != null) {
            if (body.getToasts() != null && body.getToasts().size() > 0) {
                EventBus.getDefault().post(new ShowToastEvent(body.getToasts()));
            }
            if (body.getAlerts() != null && body.getAlerts().size() > 0) {
                EventBus.getDefault().post(new ShowAlertEvent(body.getAlerts()));
            }
            // Unlike toasts and alerts, which need at least one entry, preloaded alerts are only
            // checked for null, so an empty list is still handed to the queue.
            if (body.getPreloadedAlerts() != null) {
                mAlertsQueue.getValue().addAlerts(body.getPreloadedAlerts());
            }
            if (!TextUtils.isEmpty(body.getLoad())) {
                DeepLink.handleDeepLink(body.getLoad());
            }
        }
        // Side effects above run even when this goes to onError; for example, a body whose
        // isSuccess is false still shows its toasts before onError, and an error status with a
        // null body goes straight to onError.
        if (response.body() != null && (body == null || body.isSuccess())) {
            onSuccess(response);
        } else {
            try {
                onError(response, null);
            } catch (IOException e) {
                // onError may declare IOException, but Retrofit's callback methods cannot throw
                // it, so it is wrapped unchecked.
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        try {
            // Failures carry no response, so subclasses must handle a null response here.
            onError(null, throwable);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public abstract void onSuccess(Response<T> response);
    public abstract void onError(Response<T> response, Throwable throwable) throws IOException;
}
