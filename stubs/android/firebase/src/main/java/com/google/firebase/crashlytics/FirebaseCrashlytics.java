// Stand-in for com.google.firebase:firebase-crashlytics (crash reports). The real one needs a started
// FirebaseApp and Google's servers; this one writes what it is given to the device log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "Crashlytics";
    private static FirebaseCrashlytics sInstance;

    private String mUserId = "";

    public static synchronized FirebaseCrashlytics getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseCrashlytics();
        }
        return sInstance;
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "user " + mUserId, throwable);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void setUserId(String id) {
        mUserId = id == null ? "" : id;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, key + " = " + value);
    }

    public void setCustomKey(String key, boolean value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, int value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
