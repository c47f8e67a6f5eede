/*
 * Process-wide application object that exposes itself through a static accessor. At start it sets
 * up storage, attribution, analytics, the app module and theming, and it keeps shared UI counters
 * and the push token in memory. It registers itself for activity lifecycle callbacks and counts
 * started activities. It reconnects the socket when the main screen returns, and once the count
 * drops to zero it chooses the launcher icon from the session and disconnects the socket. Helpers
 * check connectivity, parse URL queries and hand out a one-time flag for the date-at-eight
 * explanation.
 */
package com.zalrito;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zalrito.activity.MainActivity;
import com.zalrito.adjust.AdjustEventService;
import com.zalrito.controller.SocketController;
import com.zalrito.dateateight.domain.usecases.DateAtEightExplanationHolder;
import com.zalrito.service.event.GCMTokenUpdated;
import com.zalrito.shared.pojo.ICSession;
import com.zalrito.shared.storage.ICDataStorage;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.utils.FontsManager;
import com.zalrito.utils.IconChangeHelper;
import com.zalrito.utils.ThemeManager;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.koin.java.KoinJavaComponent;

@SuppressWarnings("unused")
public class ICApplication extends Application implements Application.ActivityLifecycleCallbacks, DateAtEightExplanationHolder {

    public static final int SWIPE_REFRESH_DISTANCE = 400;
    public static final int LOAD_SHORT_DELAY = 150;
    public static final int PROGRESS_SHOW_DELAY = 1000;
    public static final int WEB_PROGRESS_DISMISS_DELAY = 10000;

    public static int firstImageHeight;

    /**
     * Set by the constructor, so get() returns null only before the framework has created the
     * application.
     */
    private static ICApplication mInstance;
    private final Lazy<IconChangeHelper> iconChangeHelper = KoinJavaComponent.inject(IconChangeHelper.class);
    /**
     * Activities started but not yet stopped; only the start and stop callbacks below change it,
     * and zero means none is started.
     */
    private int activityCount = 0;
    private int[] mBottomCounters;
    private Map<String, Integer> mTopCounters;
    private String mGcmToken;
    private ConnectivityManager mConnectivityManager;
    private final AppModule mAppModule = new AppModule();
    /**
     * Starts true and flips to false on the first shouldShowDateAtEightExplanation call, so the
     * explanation is offered once per process.
     */
    private boolean showDateAtEightExplanation = true;

    /**
     * No-args constructor.
     */
    public ICApplication() {
        mInstance = this;
    }

    public static ICApplication get() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FontsManager.Companion.getInstance().init(this);
        mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Storage must be initialised here, before the server URL lookup below reads
        // ICDataStorage.getInstance().
        ICDataStorage.init(getApplicationContext());
        AdjustEventService adjustEventService = new AdjustEventService();
        adjustEventService.initAdjust(this);
        // With the stored server on this machine (the local stand-in), analytics collect nothing.
        String serverHost = Uri.parse(ICDataStorage.getInstance().getCurrentServerUrl("production")).getHost();
        if ("127.0.0.1".equals(serverHost) || "localhost".equals(serverHost)) {
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(false);
        }
        mAppModule.start();
        ThemeManager.INSTANCE.initialize();
        // Registered last, so activity counting starts only after all the setup above has run.
        registerActivityLifecycleCallbacks(this);
    }

    public boolean isOnline() {
        // The manager is null until onCreate runs, and in that case the app reports itself
        // offline.
        if (mConnectivityManager == null) return false;
        // From Android Q only the active network is checked and it must have the internet
        // capability; older releases scan every network and succeed on the first connected one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            NetworkCapabilities capabilities = mConnectivityManager.getNetworkCapabilities(mConnectivityManager.getActiveNetwork());
            if (capabilities == null) return false;
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        } else {
            for (Network network : mConnectivityManager.getAllNetworks()) {
                NetworkInfo info = mConnectivityManager.getNetworkInfo(network);
                if (info != null && info.isConnected()) return true;
            }
        }
        return false;
    }

    public int[] getBottomCounters() {
        return mBottomCounters;
    }

    public void setBottomCounters(int[] mBottomCounters) {
        this.mBottomCounters = mBottomCounters;
    }

    public Map<String, Integer> getTopCounters() {
        return mTopCounters;
    }

    public void setTopCounters(Map<String, Integer> mTopCounters) {
        this.mTopCounters = mTopCounters;
    }

    public String getGcmToken() {
        // Falls back to the last token held in storage when the in-memory one is null or empty.
        if (TextUtils.isEmpty(mGcmToken))
            mGcmToken = ICDataStorage.getInstance().getLastToken();
        if (TextUtils.isEmpty(mGcmToken)) {
            // The Firebase request is asynchronous, so this call still returns the empty or null
            // value; the new token reaches setGcmToken later, and a failed task leaves it
            // unchanged.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();

                setGcmToken(token);
            });
        }
        return mGcmToken;
    }

    public void setGcmToken(String gcmToken) {
        mGcmToken = gcmToken;
        // Posts GCMTokenUpdated only for a non-null token that differs from the stored last token;
        // this method does not write to storage itself.
        if (gcmToken != null && !gcmToken.equals(ICDataStorage.getInstance().getLastToken()))
            EventBus.getDefault().post(new GCMTokenUpdated());
    }

    public static Map<String, String> splitQuery(URL url) throws UnsupportedEncodingException {
        // LinkedHashMap keeps the pairs in URL order, and a repeated key keeps its last value.
        Map<String, String> query_pairs = new LinkedHashMap<>();
        String query = url.getQuery();
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            // Key and value are URL-decoded as UTF-8 only when '=' comes after the first
            // character; a pair without '=' is kept raw as the key. For ?a=1&b&c= this gives a→1,
            // b→null, c→null.
            query_pairs.put(idx > 0 ? URLDecoder.decode(pair.substring(0, idx), "UTF-8") : pair, idx > 0 && pair.length() > idx + 1 ? URLDecoder.decode(pair.substring(idx + 1), "UTF-8") : null);
        }
        return query_pairs;
    }

    public void clearCounters() {
        // Top counters are replaced by a fresh empty map and bottom counters are zeroed in place,
        // keeping their length; a null collection stays null.
        if (mTopCounters != null) mTopCounters = new HashMap<>();
        if (mBottomCounters != null) Arrays.fill(mBottomCounters, 0);
    }

    public void restartKoin() {
        mAppModule.restart();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Counted before the check, so MainActivity starting while one other activity is started
        // gives 2 and reconnects the socket; with MainActivity alone the count is 1 and nothing
        // happens.
        activityCount++;
        // reconnect the socket when MainActivity is started again while other activities are started
        if (activity instanceof MainActivity && activityCount > 1)
            SocketController.getInstance().connect();
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        // if no activities are started then the app went to background
        // set the app icon matching the session and disconnect the socket
        if (activityCount == 0) {
            ICSession currentSession = ICSessionStorage.getInstance().getSession();
            // A missing session or icon falls back to the default icon; only the exact,
            // case-sensitive value blue selects the blue one.
            if (currentSession != null && currentSession.getAppIcon() != null) {
                if (currentSession.getAppIcon().equals("blue")) {
                    iconChangeHelper.getValue().switchAppIconToBlue();
                } else {
                    iconChangeHelper.getValue().switchAppIconToDefault();
                }
            } else {
                iconChangeHelper.getValue().switchAppIconToDefault();
            }
            SocketController.getInstance().disconnect();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public boolean shouldShowDateAtEightExplanation() {
        // Reads and then clears the flag, so only the first call returns true.
        final boolean shouldShow = showDateAtEightExplanation;
        showDateAtEightExplanation = false;
        return shouldShow;
    }
}
