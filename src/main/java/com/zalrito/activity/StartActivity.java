/*
 * Launch screen that prepares storage and notification channels, requests the session, and then
 * hands off to the intro, user setup or main screen. The session response is stored in
 * ICSessionStorage and starts config and translation loads. The translations LiveData observer
 * reads the stored session to choose the next activity and pass on push or deep-link data. Offline
 * state, request failures and a translations error reveal a reconnect group whose retry button
 * repeats the session request.
 */
package com.zalrito.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonSyntaxException;
import com.zalrito.ICApplication;
import com.zalrito.R;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.components.auth.IntroActivity;
import com.zalrito.components.usersetup.UserSetupActivity;
import com.zalrito.config.ConfigViewModel;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.shared.Status;
import com.zalrito.shared.pojo.ICSession;
import com.zalrito.shared.storage.ICDataStorage;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.translations.TranslationsViewModel;
import com.zalrito.utils.UiUtils;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import retrofit2.Response;

public class StartActivity extends BaseAPIActivity {
    // ----------------------------------------------------------------------------------------
    public static final String EXTRA_SKIP_ANIMATION = "extra-skip-animation";

    /**
     * Koin resolves these lazily, so each dependency is created on its first getValue() call
     * rather than when the activity is constructed.
     */
    private final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);
    private final Lazy<ConfigViewModel> mConfigViewModel = KoinJavaComponent.inject(ConfigViewModel.class);
    private final Lazy<TranslationsViewModel> mTranslationsViewModel = KoinJavaComponent.inject(TranslationsViewModel.class);

    private ViewGroup mReconnectGroup;

    // ----------------------------------------------------------------------------------------
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        UiUtils.makeStatusBarTextLight(this);

        // Data storage is initialised before super.onCreate, so keep this ordering if the calls
        // are moved.
        ICDataStorage.init(getApplicationContext());
        super.onCreate(savedInstanceState);
        // Animation defaults to on and is turned off only when the extra is present and true; an
        // extra set to false leaves it on.
        ICSessionStorage.getInstance().shouldAnimateSplash(true);
        if (getIntent() != null
                && getIntent().hasExtra(EXTRA_SKIP_ANIMATION)
                && getIntent().getBooleanExtra(EXTRA_SKIP_ANIMATION, false)) {
            ICSessionStorage.getInstance().shouldAnimateSplash(false);
        }

        // Create notification channel for FCM with importance HIGH
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        CharSequence silentChannelName = getString(R.string.system_notifications_no_sound);
        String silentChannelDescription = getString(R.string.system_notifications_no_sound_description);
        // Silent channel: high importance so messages can still pop up, but with lights, vibration
        // and sound all disabled.
        NotificationChannel silentChannel = new NotificationChannel(getString(R.string.silent_channel_id_fcm), silentChannelName, NotificationManager.IMPORTANCE_HIGH);
        silentChannel.setDescription(silentChannelDescription);
        silentChannel.enableLights(false);
        silentChannel.setLightColor(getColor(R.color.colorSecondary5));
        silentChannel.enableVibration(false);
        silentChannel.setSound(null, null);
        // Android allows this on every launch; for an existing channel id, most settings already
        // applied are kept.
        notificationManager.createNotificationChannel(silentChannel);

        CharSequence channelName = getString(R.string.system_notifications_sound);
        String channelDescription = getString(R.string.system_notifications_sound_description);
        NotificationChannel channel = new NotificationChannel(getString(R.string.default_channel_id_fcm), channelName, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(channelDescription);
        channel.enableLights(true);
        channel.setLightColor(getColor(R.color.colorSecondary5));
        channel.enableVibration(true);
        Uri soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + R.raw.push);
        channel.setSound(soundUri, null);
        notificationManager.createNotificationChannel(channel);

        // A launcher MAIN intent reaching a non-root instance means the app's task already exists,
        // so this copy finishes instead of restarting the flow. It returns before setContentView,
        // so no views are bound and no session request is made.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                Log.w("ROOT", "Main Activity is not the root.  Finishing Main Activity instead of launching.");
                finish();
                return;
            }
        }
        setContentView(R.layout.ac_start);
        findViews();

        // Subscribe Global topic (FCM)
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            subscribeTopics();
        }

        // The observer is registered before the first request, so the routing logic is in place
        // for the translation result.
        setupViewModel();
        mainApiCall(getIntent());
    }

    // ----------------------------------------------------------------------------------------
    private void setupViewModel() {

        // Only SUCCESS with data true routes onward, and only ERROR with data false shows the
        // reconnect group; any other combination, such as a loading state, is ignored. Config
        // loading is started alongside translations but is not observed here.
        mTranslationsViewModel.getValue().getData().observe(this, configEvent -> {
            if (configEvent.getStatus() == Status.SUCCESS && Boolean.TRUE.equals(configEvent.getData())) {
                // The session was written by one of mainApiCall's callbacks and may be null after
                // a parse failure.
                final ICSession session = ICSessionStorage.getInstance().getSession();


                // A null session or any type other than Approved goes to the intro screen; only
                // Approved sessions reach main or setup.
                if (session == null || !ICSession.Types.Approved.value.equals(session.getType())) {
                    openIntro(session, getIntent());
                } else {
                    openMainOrSetup(session, getIntent());
                }


            } else if (configEvent.getStatus() == Status.ERROR && Boolean.FALSE.equals(configEvent.getData())) {
                mReconnectGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The retry button hides the reconnect group before rerunning the request, so a new failure
     * can show it again.
     */
    private void findViews() {
        mReconnectGroup = findViewById(R.id.vg_reconnect);
        findViewById(R.id.bt_retry)
                .setOnClickListener(v -> {
                    mReconnectGroup.setVisibility(View.GONE);
                    mainApiCall(getIntent());
                });
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Each new intent starts a fresh session request, which ends in another routing pass
        // through the translations observer.
        mainApiCall(intent);
    }

    // ----------------------------------------------------------------------------------------
    private void mainApiCall(final Intent intent) {
        if (ICApplication.get().isOnline()) {
            String version;
            try {
                // If the package lookup fails, version becomes null and the prefix reads as the
                // app name followed by "/null".
                version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                version = null;
            }
            ICSessionStorage.getInstance().setUserAgentPrefix(getString(R.string.app_name) + "/" + version);
            // performApiCall and mService come from BaseAPIActivity; the version name is sent with
            // the session request.
            performApiCall(mService.getSession(version), new ICServiceCallback<ICSession>() {
                @Override
                public void onSuccess(final Response<ICSession> response) {
                    // The body is stored as is, even if it is null.
                    final ICSession session = response.body();
                    ICSessionStorage.getInstance().setSession(session);

                    mConfigViewModel.getValue().loadConfig();
                    mTranslationsViewModel.getValue().loadTranslations();
                }

                @Override
                public void onError(final Response<ICSession> response, Throwable t) {
                    // HTTP errors and any throwable other than JsonSyntaxException show the
                    // reconnect group. An unparsable body, or a call with neither response nor
                    // throwable, is treated as having no session and continues loading.
                    if ((response != null && !response.isSuccessful())
                            || (t != null && !(t instanceof JsonSyntaxException))) {
                        mReconnectGroup.setVisibility(View.VISIBLE);
                        return;
                    }
                    ICSessionStorage.getInstance().setSession(null);

                    try {
                        // A null response throws here; the catch swallows it, so config and
                        // translation loading still runs.
                        final ICSession session = response.body();
                        if (session != null) {
                            ICDataStorage.getInstance().setUserIPCity(session.getLocation());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mConfigViewModel.getValue().loadConfig();
                    mTranslationsViewModel.getValue().loadTranslations();
                }
            });
        } else {
            mReconnectGroup.setVisibility(View.VISIBLE);
        }
    }

    // ----------------------------------------------------------------------------------------
    @Override
    public void startActivity(final Intent intent) {
        super.startActivity(intent);
        // Every activity started from here, including the intro, setup and main screens, fades in.
        overridePendingTransition(R.anim.fade_in, 0);
    }

    // ----------------------------------------------------------------------------------------
    @Override
    public void finish() {
        super.finish();
        // Removes the timeout runnable from mHandler if it is queued, so it cannot rerun
        // mainApiCall after the activity is finishing.
        mHandler.removeCallbacks(branchInitTimeoutRunnable);
        overridePendingTransition(0, R.anim.fade_out);
    }

    // ----------------------------------------------------------------------------------------
    private void openIntro(final ICSession session, Intent intent) {
        final Intent intentMain = new Intent(this, IntroActivity.class);

        // With no session or no user, the analyzer gets an anonymous assignment; otherwise it gets
        // the user plus the session type.
        if (session == null || session.getUser() == null) {
            //new USER
            mAnalyzer.getValue().assignUser(null, null);
        } else if (session.getUser() != null) {
            mAnalyzer.getValue().assignUser(session.getUser(), session.getType());
        }

        // Push data takes precedence over a deep link. Push data is forwarded as is with
        // CLEAR_TOP|SINGLE_TOP, while a data URI is passed as its string under "data-string" with
        // CLEAR_TOP|NEW_TASK.
        if (intent.hasExtra("push-data")) {
            intentMain.putExtra("push-data", intent.getStringExtra("push-data"));
            intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (intent.getData() != null) {
            intentMain.putExtra("data-string", intent.getDataString());
            intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        startActivity(intentMain);
        // Finishing right after starting the next screen removes the splash from the back stack.
        finish();
    }

    private void openMainOrSetup(final ICSession session, Intent intent) {
        Intent intentMain;
        // The session itself decides whether the user must complete setup before reaching the main
        // screen.
        if (session.shouldSetupUser()) {
            intentMain = UserSetupActivity.Companion.instance(this);
        } else {
            intentMain = new Intent(this, MainActivity.class);
        }

        if (session.getUser() != null) {
            // Crashlytics gets the user id when a user is present and an empty string otherwise,
            // so a previous id is not kept.
            FirebaseCrashlytics.getInstance().setUserId(session.getUser().getId());
            mAnalyzer.getValue().assignUser(session.getUser(), session.getType());
        } else {
            FirebaseCrashlytics.getInstance().setUserId("");
            mAnalyzer.getValue().assignUser(null, null);
        }

        if (intent.hasExtra("push-data")) {
            intentMain.putExtra("push-data", intent.getStringExtra("push-data"));
            intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (intent.getData() != null) {
            intentMain.putExtra("data-string", intent.getDataString());
            intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        startActivity(intentMain);
        finish();
    }

    // ----------------------------------------------------------------------------------------
    // ---------------------------------------( FCM )-------------------------------------------
    private static final String[] TOPICS = {
            "global"
    };

    /**
     * Each topic name gets the "/topics/" prefix, so "global" is subscribed as "/topics/global".
     */
    private void subscribeTopics() {
        final FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        for (String aTOPICS : TOPICS) {
            firebaseMessaging.subscribeToTopic("/topics/" + aTOPICS);
        }
    }

    // ----------------------------------------------------------------------------------------
    private final Runnable branchInitTimeoutRunnable = () -> {
        // Whichever thread runs this, the session request is moved onto the UI thread and uses the
        // activity's current intent.
        runOnUiThread(() -> mainApiCall(getIntent()));
    };
}
