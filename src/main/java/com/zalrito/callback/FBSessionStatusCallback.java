/*
 * Relays the result of a Facebook SDK login to the app's EventBus. A non-empty access token is
 * posted as a LoginFbEvent. A cancel, an error or an empty token instead posts a BusyEvent built
 * with false plus the stored overlay and button, so whoever shows the busy state can release those
 * views.
 */
package com.zalrito.callback;

import android.view.View;
import android.widget.Button;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.zalrito.service.event.BusyEvent;
import com.zalrito.service.event.intro.LoginFbEvent;

import org.greenrobot.eventbus.EventBus;

public class FBSessionStatusCallback implements FacebookCallback<LoginResult> {

    // Properties
    private View mOverlay;
    /**
     * The overlay and button are set through the setters and must be set before a result arrives,
     * otherwise every posted BusyEvent carries null views.
     */
    private Button mButton;


    public FBSessionStatusCallback() {}

    @Override
    public void onSuccess(LoginResult loginResult) {
        // An empty token string is handled like a cancel, releasing the UI instead of starting a
        // login.
        if(!loginResult.getAccessToken().getToken().isEmpty()) {
            EventBus.getDefault().post(new LoginFbEvent(loginResult.getAccessToken().getToken()));
        } else {
            EventBus.getDefault().post(new BusyEvent(false, mOverlay, mButton, null));
        }
    }

    @Override
    public void onCancel() {
        EventBus.getDefault().post(new BusyEvent(false, mOverlay, mButton, null));
    }

    @Override
    public void onError(FacebookException exception) {
        // Logging out drops any partial session. Any exception it throws is ignored so that the
        // BusyEvent below is still posted.
        try {
            LoginManager.getInstance().logOut();
        } catch(Exception ex) {}
        EventBus.getDefault().post(new BusyEvent(false, mOverlay, mButton, null));
    }


    // Setter
    public void setOverlay(View pOverlay) {
        mOverlay = pOverlay;
    }

    public void setButton(Button pButton) {
        mButton = pButton;
    }

}
