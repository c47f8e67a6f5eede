/*
 * Base activity that, on creation, builds the Retrofit service its subclasses use for network
 * calls and sets up Firebase event logging. onCreate wires a Gson converter with custom
 * deserializers, an OkHttp client that shares the injected persistent cookie jar and adds an
 * interceptor, and a base URL read from data storage. getService, performApiCall and trackEvent
 * depend on onCreate having run first.
 */
package com.zalrito.activity;

import android.os.Bundle;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.GsonBuilder;
import com.zalrito.shared.pojo.ICIconNew;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.shared.pojo.ICSession;
import com.zalrito.shared.service.ICMemberDeserializer;
import com.zalrito.shared.service.ICService;
import com.zalrito.shared.service.ICServiceInterceptor;
import com.zalrito.shared.service.ICSessionDeserializer;
import com.zalrito.shared.service.ICSlideDeserializer;
import com.zalrito.shared.storage.ICDataStorage;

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
public class BaseAPI2Activity extends BaseToast2Activity {
    /**
     * Service endpoints
     */
    protected ICService mService;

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

        // Must run before trackEvent is ever called, since that method uses this field without a
        // null check.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Each adapter replaces Gson's reflection decoding for one type, so every ICSession,
        // ICIconNew or ICMember in a response body is parsed by these deserializers.
        GsonBuilder gb = new GsonBuilder();
        gb.registerTypeAdapter(ICSession.class, new ICSessionDeserializer());
        gb.registerTypeAdapter(ICIconNew.class, new ICSlideDeserializer());
        gb.registerTypeAdapter(ICMember.class, new ICMemberDeserializer());

        // Create the http client with cookie jar
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder().cookieJar(cookieJar.getValue()).
                addInterceptor(new ICServiceInterceptor());

        // Retrofit's builder throws if the base URL's path does not end with a slash, so the
        // stored value must keep that form or onCreate fails. No timeouts are set here, so
        // OkHttp's defaults apply.
        String url = ICDataStorage.getInstance().getCurrentServerUrl("production");

        // Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gb.create()))
                .client(httpClient.build())
                .build();
        // Until this assignment runs, mService and getService return null.
        mService = retrofit.create(ICService.class);
    }

    /**
     * @return ICService
     */
    public ICService getService() {
        return mService;
    }

    /**
     * Performs an api call
     *
     * @param call     the api call
     * @param callback the callbacks
     */
    public void performApiCall(Call<?> call, Callback callback) {
        if(call != null) {
            // Runs the request asynchronously; a null call is ignored and its callback is then
            // never invoked.
            call.enqueue(callback);
        }
    }

    public void trackEvent(String event, Bundle params) {
        mFirebaseAnalytics.logEvent(event, params);
    }
}
