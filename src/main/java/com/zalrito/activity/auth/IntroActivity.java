/*
 * Hosts the sign-in and registration screens in one container, swapping fragments that all share
 * the "intro-tag" tag and reacting to EventBus events posted by those fragments and by login code.
 * On create and on each new intent it reads the stored session. With both an intent and a session
 * it hands the session to parseSession; otherwise it shows IntroFragment and may begin a Facebook
 * login-status check. LinkedIn and Facebook logins end in API calls through performApiCall, and
 * their success events pass the returned session to parseSession. It also tracks navigation-bar
 * visibility, asks for the session again after pauses, sends the push token, and disconnects the
 * socket on stop unless the intro flow finished.
 */
package com.zalrito.activity.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.LoginStatusCallback;
import com.facebook.login.LoginManager;
import com.zalrito.ICApplication;
import com.zalrito.R;
import com.zalrito.activity.WebviewActivity;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerPropertyNames;
import com.zalrito.components.registerslider.RegisteringSliderFragment;
import com.zalrito.controller.NavigationController;
import com.zalrito.controller.SocketController;
import com.zalrito.controller.SplashAnimationController;
import com.zalrito.fragment.InviteFragment;
import com.zalrito.fragment.ScreeningAlertFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.fragment.intro.IntroFragment;
import com.zalrito.fragment.intro.LoginFragment;
import com.zalrito.fragment.intro.Photo2Fragment;
import com.zalrito.fragment.profile.EditProfileFragment;
import com.zalrito.helper.AndroidBug5497Workaround;
import com.zalrito.helper.NavigationBarVisibilityListener;
import com.zalrito.service.callback.ICSimpleServiceCallback;
import com.zalrito.service.event.GCMTokenUpdated;
import com.zalrito.service.event.RefreshSessionEvent;
import com.zalrito.service.event.ValidateSessionEvent;
import com.zalrito.service.event.deeplinks.OpenEditProfileEvent;
import com.zalrito.service.event.deeplinks.OpenInviteEvent;
import com.zalrito.service.event.deeplinks.OpenUrlEvent;
import com.zalrito.service.event.intro.FinishIntroFlowEvent;
import com.zalrito.service.event.intro.FinishWebViewActivityEvent;
import com.zalrito.service.event.intro.LoginFacebookFailedEvent;
import com.zalrito.service.event.intro.LoginFacebookSuccessEvent;
import com.zalrito.service.event.intro.LoginLinkedinFailedEvent;
import com.zalrito.service.event.intro.LoginLinkedinSuccessEvent;
import com.zalrito.service.event.intro.LoginSuccessEvent;
import com.zalrito.service.event.intro.NewLinkedInSuccessEvent;
import com.zalrito.service.event.intro.OpenFBLogin;
import com.zalrito.service.event.intro.OpenLILogin;
import com.zalrito.service.event.intro.OpenLoginScreen;
import com.zalrito.service.event.profile.OpenEditPhotosEvent;
import com.zalrito.shared.pojo.ICSession;
import com.zalrito.shared.storage.ICDataStorage;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.UiUtils;
import com.zalrito.wear.ConnectedWearController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * Reports navigation-bar state through isNavigationBarVisible and receives the screening alert's
 * action click.
 */
public class IntroActivity extends BaseAuthActivity implements NavigationBarVisibilityListener, ScreeningAlertFragment.ScreeningAlertFragmentListener {

    /**
     * Set by the first back press on IntroFragment, and a second press while it is true exits.
     * When a session exists, a 2000 ms timer clears it.
     */
    private boolean mPressedBackToExit = false;
    private AndroidBug5497Workaround mAndroidBug5497Workaround;
    /**
     * Set in onPause and checked in onResume to call getSession(). It stays true across offline
     * resumes, and resetPaused clears it.
     */
    private boolean mWasPaused;
    /**
     * Cleared only by FinishIntroFlowEvent just before finish(), so the onStop that follows keeps
     * the socket connected.
     */
    private boolean mShouldDisconnectSocket = true;

    /**
     * Derived in splashAnimationCompleted and updated by the system UI visibility listener;
     * isNavigationBarVisible returns it.
     */
    private boolean mHasNavigationBar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ConnectedWearController connectedWearController = new ConnectedWearController();
        connectedWearController.prepareWearSession(this);
        setContentView(R.layout.ac_intro);
        ButterKnife.bind(this);

        // splashAnimationCompleted runs right away whether or not the animation was started, so
        // navigation-bar state and status-bar styling are set on every create.
        if (ICDataStorage.getInstance().shouldAnimateSplash()) {
            new SplashAnimationController(this).start();
        }
        splashAnimationCompleted();

        mAndroidBug5497Workaround = AndroidBug5497Workaround.assistActivity(this);
        clearShortcuts();

        final FragmentManager fm = getSupportFragmentManager();
        // After every back stack change, the topmost fragment restyles the status bar if it
        // implements StatusbarUpdater. When there is no top fragment, the one tagged "intro-tag"
        // is used instead, so popping back reapplies the visible screen's style.
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Fragment frag = NavigationController.getTopFragment(fm);

                if (frag == null) {
                    frag = getSupportFragmentManager().findFragmentByTag("intro-tag");
                }

                if (frag instanceof StatusbarUpdater) {
                    ((StatusbarUpdater) frag).applyStatusbarStyle();
                }
            }
        });

        // mSession is read before the intent check so checkIntentOrSession can choose between
        // parsing it and showing IntroFragment.
        mSession = ICSessionStorage.getInstance().getSession();
        final Intent intent = getIntent();

        if (checkIntentOrSession(intent, mSession)) {
            parseSession(mSession);
        }

        // Called directly so the push token is checked and sent at startup, not only when a
        // GCMTokenUpdated event is posted.
        onEvent(new GCMTokenUpdated());
    }

    /**
     * Asks the Facebook SDK for an existing login without showing UI. With a token, it sends that
     * token plus the current GCM token to the backend through mLoginLFacebookCallback. On failure
     * it clicks IntroFragment's Facebook button to start the interactive login, and errors are
     * only logged.
     */
    private void facebookFirstPartSignup() {
        LoginManager.getInstance().retrieveLoginStatus(this, new LoginStatusCallback() {
            @Override
            public void onCompleted(AccessToken accessToken) {
                final String token = ICApplication.get().getGcmToken();
                performApiCall(mService.sendFacebookLogin(accessToken.getToken(), token), mLoginLFacebookCallback);
            }

            @Override
            public void onFailure() {
                Log.d("FB-SDK", "onFailure");
                // Only an IntroFragment found under the shared tag has its Facebook button
                // clicked; any other fragment under that tag means no action.
                final Fragment introFragment = getSupportFragmentManager().findFragmentByTag("intro-tag");
                if (introFragment != null && introFragment instanceof IntroFragment) {
                    ((IntroFragment) introFragment).onClick(((IntroFragment) introFragment).getFacebookButton());
                }
            }

            @Override
            public void onError(Exception exception) {
                Log.d("FB-SDK", "onError " + exception.getLocalizedMessage());
            }
        });
    }

    /**
     * Returns true only when both the intent and a stored session exist, leaving the caller to
     * parse the session. Otherwise it looks for a non-empty fb_login query parameter, first in the
     * intent's data URI and, only when there is no data, in a URI parsed from the "data-string"
     * extra. If found, it starts facebookFirstPartSignup. For example, a data URI with fb_login=1
     * and no session starts the Facebook check and still shows IntroFragment.
     */
    private boolean checkIntentOrSession(Intent intent, ICSession session) {
        if (intent != null && session != null) {
            return true;
        }
        if (intent != null) {
            final Uri data = intent.getData();
            final String url = intent.getStringExtra("data-string");

            if (data != null) {
                if (!TextUtils.isEmpty(data.getQueryParameter("fb_login"))) {
                    facebookFirstPartSignup();
                }
            } else if (!TextUtils.isEmpty(url)) {
                final Uri uri = Uri.parse(url);
                if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("fb_login"))) {
                    facebookFirstPartSignup();
                }
            }
        }

        // Every false result replaces the container with a fresh IntroFragment, dropping whatever
        // fragment was there. commitAllowingStateLoss lets this run from onNewIntent even after
        // state has been saved.
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, new IntroFragment(), "intro-tag");
        transaction.commitAllowingStateLoss();
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Reread from storage rather than reusing the field, so the check sees the current stored
        // session.
        mSession = ICSessionStorage.getInstance().getSession();
        if (checkIntentOrSession(intent, mSession)) {
            parseSession(mSession);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 400 reads LinkedInLoginActivity's BUNDLE_ACCESS_TOKEN extra. On RESULT_OK
        // with data, that value is sent with the GCM token to the backend; a cancel or missing
        // data posts LoginLinkedinFailedEvent.
        if (requestCode == 400) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    final String token = data.getStringExtra(LinkedInLoginActivity.BUNDLE_ACCESS_TOKEN);
                    final String gcm = ICApplication.get().getGcmToken();
                    performApiCall(mService.sendLinkedinLogin(token, gcm, "0"), mLoginLinkedinCallback);
                } else {
                    EventBus.getDefault().post(new LoginLinkedinFailedEvent());
                }
            } else {
                EventBus.getDefault().post(new LoginLinkedinFailedEvent());
            }
        } else if (requestCode == 776) {
            // Results for 776 reach only a RegisteringSliderFragment under the shared tag. Any
            // other fragment drops them, and they are not passed to super.
            final Fragment fragment = getSupportFragmentManager().findFragmentByTag("intro-tag");
            if (fragment instanceof RegisteringSliderFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWasPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Calls getSession() once after a pause, but only while online. When offline, mWasPaused
        // stays true so the next online resume does it.
        if (mWasPaused && ICApplication.get().isOnline()) {
            getSession();
            mWasPaused = false;
        }

        // Content is laid out behind the system bars. The same flags are applied again 50 ms later
        // on mHandler, so a change made right after resume is overwritten.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            mHandler.postDelayed(() -> getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            ), 50);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A permission dialog pauses the activity, so clearing mWasPaused keeps the following
        // onResume from calling getSession().
        resetPaused();
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag("intro-tag");
        if (fragment != null) {
            // The result is forwarded to the fragment under the shared tag, whatever its type.
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // let fragments interact first
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag("intro-tag");
        if (fragment != null) {
            // From photo or profile editing, back pops the stack and then getSession() is called.
            if (fragment instanceof Photo2Fragment ||
                    fragment instanceof EditProfileFragment) {
                super.onBackPressed();
                getSession();
                return;
            } else if (fragment instanceof IntroFragment) {
                // Double press to exit. The first press only sets the flag and, when a session
                // exists, shows the back-to-exit label and clears the flag after 2000 ms. Without
                // a session no timer is set, so the flag stays true and the next press exits.
                if (mPressedBackToExit) {
                    super.onBackPressed();
                    return;
                }

                this.mPressedBackToExit = true;
                if (ICSessionStorage.getInstance().getSession() != null) {
                    Toast.makeText(this, ICSessionStorage.getInstance().getSession().getLabel("back-to-exit-label"), Toast.LENGTH_SHORT).show();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPressedBackToExit = false;
                        }
                    }, 2000);
                }
                return;
            }
        }
        // When there is no fragment under the tag, or it is of another type, the default back
        // handling applies.
        super.onBackPressed();
    }

    /**
     * Clears the pause flag so the next onResume skips getSession().
     */
    public void resetPaused() {
        mWasPaused = false;
    }

    @Override
    public boolean isNavigationBarVisible() {
        return mHasNavigationBar;
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Disconnects on every stop, including going to the background, unless
        // FinishIntroFlowEvent cleared the flag.
        if (mShouldDisconnectSocket) {
            SocketController.getInstance().disconnect();
        }
    }

    /**
     * The navigation bar counts as shown only when the hide-navigation flag is clear and UiUtils'
     * real-screen-size check agrees. Content is then laid out fullscreen, a listener tracks later
     * visibility changes and resizes content, and the status bar is made transparent with light
     * text.
     */
    public void splashAnimationCompleted() {
        final Window window = getWindow();
        if ((window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            // navigationBar is visible after splash screen animation
            mHasNavigationBar = true;
            if (!UiUtils.hasNavigationBarVisibileBasedOnScreenRealSize(this)) {
                mHasNavigationBar = false;
            }

        } else {
            mHasNavigationBar = false;
        }

        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // The whole value is compared for equality, so any other flag combination leaves
                // mHasNavigationBar unchanged; the content is resized on every change regardless.
                if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                    mHasNavigationBar = true;
                } else if (visibility == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) {
                    mHasNavigationBar = false;
                }
                mAndroidBug5497Workaround.possiblyResizeChildOfContent(true);
            }
        });

        UiUtils.makeStatusBarTransparent(IntroActivity.this);
        UiUtils.makeStatusBarTextLight(IntroActivity.this);

    }

    @Override
    public void onScreeningActionClicked() {
        // The socket is dropped before getSession() is called again.
        SocketController.getInstance().disconnect();
        getSession();
    }

    /**************** Events ****************/

    @Subscribe
    public void onEvent(NewLinkedInSuccessEvent event) {
        // An empty token or the literal "error" closes the web view and shows a warning. Otherwise
        // the token goes to the backend the same way as the request-code-400 path.
        if (TextUtils.isEmpty(event.getAccessToken()) || event.getAccessToken().equals("error")) {
            EventBus.getDefault().post(new FinishWebViewActivityEvent());
            showWarning("Error authenticating. Try again.");
        } else {
            final String gcm = ICApplication.get().getGcmToken();
            performApiCall(mService.sendLinkedinLogin(event.getAccessToken(), gcm, "0"), mLoginLinkedinCallback);
        }
    }

    @Subscribe
    public void onEvent(OpenUrlEvent event) {
        // Null URLs are ignored; the title extra may be null.
        if (event.getUrl() != null) {
            final Intent webViewIntent = new Intent(this, WebviewActivity.class);
            webViewIntent.putExtra("url", event.getUrl());
            webViewIntent.putExtra("title", event.getTitle());
            startActivity(webViewIntent);
        }
    }

    @Subscribe
    public void onEvent(OpenLoginScreen screen) {
        // LoginFragment is added over the current screen with a back stack entry, so back returns
        // to the previous fragment. A null login does nothing.
        if (screen.getLogin() != null) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            final LoginFragment loginFragment = LoginFragment.newInstance(screen.getLogin(), screen.getCurve());
            transaction.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                    R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
            transaction.add(R.id.container, loginFragment, "intro-tag");
            transaction.addToBackStack("intro-tag");
            transaction.commitAllowingStateLoss();
        }
    }

    @Subscribe
    public void onEvent(OpenInviteEvent event) {
        // Uses the same add-and-back-stack pattern as the login screen, with the invite fragment
        // fixed to the INVITE type.
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        final InviteFragment inviteFragment = new InviteFragment();
        final Bundle args = new Bundle();
        args.putSerializable("arg_type", InviteFragment.Type.INVITE);
        inviteFragment.setArguments(args);

        transaction.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
        transaction.add(R.id.container, inviteFragment, "intro-tag");
        transaction.addToBackStack("intro-tag");
        transaction.commitAllowingStateLoss();
    }

    @Subscribe
    public void onEvent(OpenEditPhotosEvent event) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Needs mSession, which is written back to session storage before Photo2Fragment replaces
        // the current fragment with a back stack entry. Without a session nothing is shown.
        if (mSession != null) {
            ICSessionStorage.getInstance().setSession(mSession);
            transaction.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                    R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
            transaction.replace(R.id.container, Photo2Fragment.Companion.newInstance(null), "intro-tag");
            transaction.addToBackStack("intro-tag");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Session validation and plain login both hand their session straight to parseSession.
     */
    @Subscribe
    public void onEvent(ValidateSessionEvent event) {
        parseSession(event.getSession());
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        parseSession(event.getSession());
    }

    /**
     * Both login-opening events delegate to the base class's Facebook or LinkedIn login, passing
     * the overlay, button and permissions they carry.
     */
    @Subscribe
    public void onEvent(OpenFBLogin event) {
        loginWithFacebook(event.getOverlay(), event.getFbLoginButton(), event.getPermissions());
    }

    @Subscribe
    public void onEvent(OpenLILogin event) {
        loginWithLinkedIn(event.getOverlay(), event.getLILoginButton(), event.getPermissions());
    }

    @Subscribe
    public void onEvent(LoginLinkedinSuccessEvent event) {
        EventBus.getDefault().post(new FinishWebViewActivityEvent());
        EventBus.getDefault().post(new LoginLinkedinFailedEvent());
        // The signup method is recorded before parseSession. StartLinkedIn is logged only when the
        // session type is Registering or Photo, and a null session skips it.
        mAnalyzer.getValue().updateUser(AnalyzerPropertyNames.User.SignupMethod, "LinkedIn");
        parseSession(event.getSession());
        if (event.getSession() != null && (ICSession.Types.Registering.value.equals(event.getSession().getType()) ||
                ICSession.Types.Photo.value.equals(event.getSession().getType()))) {
            mAnalyzer.getValue().logEvent(AnalyzerEventNames.Registering.StartLinkedIn);
        }
    }

    @Subscribe
    public void onEvent(LoginFacebookSuccessEvent event) {
        EventBus.getDefault().post(new LoginFacebookFailedEvent());
        // Same as the LinkedIn handler: the method is recorded, and StartFacebook is logged only
        // for Registering or Photo sessions.
        mAnalyzer.getValue().updateUser(AnalyzerPropertyNames.User.SignupMethod, "Facebook");
        parseSession(event.getSession());
        if (event.getSession() != null && (ICSession.Types.Registering.value.equals(event.getSession().getType()) ||
                ICSession.Types.Photo.value.equals(event.getSession().getType()))) {
            mAnalyzer.getValue().logEvent(AnalyzerEventNames.Registering.StartFacebook);
        }
    }

    @Subscribe
    public void onEvent(RefreshSessionEvent event) {
        getSession();
    }

    @Subscribe
    public void onEvent(GCMTokenUpdated event) {
        final String token = ICApplication.get().getGcmToken();
        // Sends only a non-empty token that differs from the last one stored. For example, stored
        // "a" and current "a" makes no call, while a null stored value always leads to a send.
        if (!TextUtils.isEmpty(token)) {
            final String lastTokenSent = ICDataStorage.getInstance().getLastToken();
            if (lastTokenSent == null || !lastTokenSent.equals(token)) {
                performApiCall(mService.sendToken(token), new ICSimpleServiceCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        // Recorded only once the send succeeds, so a failed send is tried again.
                        ICDataStorage.getInstance().setLastToken(token);
                    }
                });
            }
        }
    }

    @Subscribe
    public void onEvent(FinishIntroFlowEvent event) {
        // Cleared before finish() so the onStop that follows leaves the socket connected.
        mShouldDisconnectSocket = false;
        finish();
    }

    @Subscribe
    public void onEvent(OpenEditProfileEvent event) {
        // Status bar text turns dark for the profile editor. After a pop, the back stack listener
        // applies the next top fragment's style when that fragment implements StatusbarUpdater.
        UiUtils.makeStatusBarTextDark(this);
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
        transaction.add(R.id.container, EditProfileFragment.newInstance(event.editorForm, event.editorPhotos), "intro-tag");
        transaction.addToBackStack("intro-tag");
        transaction.commitAllowingStateLoss();
    }

}
