/*
 * Logs Facebook access token refreshes. When a refresh fails, it also posts a ShowToastEvent on
 * the default EventBus with one info toast holding the localized refresh-error text, so that a
 * subscriber can show it.
 */
package com.zalrito.callback;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.zalrito.ICApplication;
import com.zalrito.R;
import com.zalrito.service.event.ShowToastEvent;
import com.zalrito.shared.pojo.ICToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FBAccessTokenCallback implements AccessToken.AccessTokenRefreshCallback {

    @Override
    public void OnTokenRefreshed(AccessToken accessToken) {
        Log.d("FBSDK", "FB AccessToken refreshed: " + accessToken);
    }

    @Override
    public void OnTokenRefreshFailed(FacebookException e) {
        Log.d("FBSDK", "FB AccessToken refresh failed: " + e.getLocalizedMessage());

        // The event takes a list, so the single toast is wrapped in one.
        List<ICToast> toasts = new ArrayList<>();
        ICToast toast = new ICToast();
        toast.setType("info");
        toast.setText(ICApplication.get().getResources().getString(R.string.fb_token_refresh_error));
        toasts.add(toast);
        EventBus.getDefault().post(new ShowToastEvent(toasts));
    }
}
