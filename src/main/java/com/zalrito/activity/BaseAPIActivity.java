/*
 * Base activity that builds the Retrofit service for API calls during onCreate, holds the injected
 * analyzer tool and cookie jar, logs Firebase events and can clear the app's launcher shortcuts.
 * The HTTP client shares the persistent cookie jar across requests, adds a request interceptor and
 * caps each phase at thirty seconds, while responses are decoded by Gson with custom
 * deserializers. The service, the call helper and the event logger all depend on onCreate having
 * run first.
 */
package com.zalrito.activity;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Bundle;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.GsonBuilder;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.shared.pojo.ICIconNew;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.shared.pojo.ICSession;
import com.zalrito.shared.service.ICMemberDeserializer;
import com.zalrito.shared.service.ICService;
import com.zalrito.shared.service.ICServiceInterceptor;
import com.zalrito.shared.service.ICSessionDeserializer;
import com.zalrito.shared.service.ICSlideDeserializer;
import com.zalrito.shared.storage.ICDataStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;

import okhttp3.OkHttpClient;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Activity within which we can perform an API call
 */
public class BaseAPIActivity extends BaseToastActivity {
    /**
     * Service endpoints
     */
    protected ICService mService;


    /**
     * The mAnalyzer tool
     */
    public final Lazy<AnalyzerTool> mAnalyzer = KoinJavaComponent.inject(AnalyzerTool.class);

    /**
     * The cookie jar for persistent cookie store
     */
    public final Lazy<ClearableCookieJar> cookieJar = KoinJavaComponent.inject(ClearableCookieJar.class);

    /**
     * Firebase analytics tool
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before anything else so trackEvent has a logger; calling trackEvent before onCreate
        // would throw a NullPointerException.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Custom adapters route every ICSession, ICIconNew and ICMember found in a response
        // through their deserializers instead of Gson's reflection.
        GsonBuilder gb = new GsonBuilder();
        gb.registerTypeAdapter(ICSession.class, new ICSessionDeserializer());
        gb.registerTypeAdapter(ICIconNew.class, new ICSlideDeserializer());
        gb.registerTypeAdapter(ICMember.class, new ICMemberDeserializer());

        // Create the http client with cookie jar
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder().cookieJar(cookieJar.getValue()).
                addInterceptor(new ICServiceInterceptor()).
                callTimeout(30000L, TimeUnit.MILLISECONDS).
                readTimeout(30000L, TimeUnit.MILLISECONDS).
                connectTimeout(30000L, TimeUnit.MILLISECONDS).
                writeTimeout(30000L, TimeUnit.MILLISECONDS);

        // Retrofit's builder rejects a base URL whose path lacks a trailing slash. The timeouts
        // above are each 30000 ms, so a stalled connect, read or write, or a whole call running
        // longer, fails after 30 seconds.
        String url = ICDataStorage.getInstance().getCurrentServerUrl("production");

        // Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gb.create()))
                .client(httpClient.build())
                .build();
        mService = retrofit.create(ICService.class);
    }


    /** @return ICService */
    public ICService getService() {
        return mService;
    }

    /**
     * Performs an api call
     * @param call the api call
     * @param callback the callbacks
     */
    public void performApiCall(Call<?> call, Callback callback) {
        if(call != null) {
            // Asynchronous; a null call is dropped without the callback ever being invoked.
            call.enqueue(callback);
        }
    }


    /**
     * Removes all dynamic shortcuts, then collects the id of every pinned shortcut and disables
     * them all, so pinned ones remain on the launcher but can no longer be launched. A
     * SecurityException at any step is only logged, and the steps after it are skipped.
     */
    protected void clearShortcuts() {

        try {
            final ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            shortcutManager.removeAllDynamicShortcuts();
            List<String> ids = new ArrayList<>();
            for (ShortcutInfo shortcutInfo: shortcutManager.getPinnedShortcuts()){
                ids.add(shortcutInfo.getId());
            }
            shortcutManager.disableShortcuts(ids);
        }
        catch (SecurityException e){
            e.printStackTrace();
        }

    }

    public void trackEvent(String event, Bundle params) {
        mFirebaseAnalytics.logEvent(event, params);
    }
}
