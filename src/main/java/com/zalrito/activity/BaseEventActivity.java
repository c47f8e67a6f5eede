package com.zalrito.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.zalrito.ICApplication;
import com.zalrito.R;
import com.zalrito.components.auth.IntroActivity;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.service.event.LogoutUserEvent;
import com.zalrito.shared.storage.ICDataStorage;
import com.zalrito.shared.storage.ICSessionStorage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * Base of the signed-in screens (MainActivity, LikePopupActivity, EditProfileActionsHandlerActivity):
 * registers the activity with EventBus for its whole life and handles LogoutUserEvent, which the
 * main screen and its tabs post.
 */
public class BaseEventActivity extends BaseAPIActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Subscribe
    public void onEvent(LogoutUserEvent event) {
        // The logout request carries the current push token.
        performApiCall(mService.logout(ICApplication.get().getGcmToken()), mLogoutCallback);
    }

    /**
     * Handles the logout response: signs out and returns to the intro screen
     */
    private final ICServiceCallback mLogoutCallback = new ICServiceCallback() {
        @Override
        public void onSuccess(Response response) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getResources().getString(R.string.g_clientId))
                    .requestEmail()
                    .build();

            GoogleSignIn.getClient(BaseEventActivity.this, gso).signOut();

            //clear the cached data
            ICDataStorage.getInstance().clear();

            //set session object to null
            ICSessionStorage.getInstance().setSession(null);

            mAnalyzer.getValue().assignUser(null, null);

            finish();

            //redirect to intro page, as the only activity left
            Intent introActivityIntent = new Intent(BaseEventActivity.this, IntroActivity.class);
            introActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(introActivityIntent);
        }

        @Override
        public void onError(Response response, Throwable t) {
            // On failure local session data stays in place.
            Log.d("BaseEventActivity", response != null ? response.message() : "");
        }
    };
}
