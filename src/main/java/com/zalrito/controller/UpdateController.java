/*
 * Runs two one-shot migrations of the stored login session. Each one clears the old store once it
 * finds data there, so a second run finds nothing and does nothing. Both methods are static and
 * keep no state.
 */
package com.zalrito.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.zalrito.shared.storage.ICDataStorage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;

/**
 * Migrations of stored data that must run when the app is updated.
 */
public class UpdateController {

    /**
     * Takes the session id out of the old preferences key and puts it into the cookie storage.
     */
    public static void convertSesssionIDfromV1toV2(Context context) {
        String previousSessionID = getOldCookie(context);
        // A missing key or a failed read gives null, which skips the migration. The old key is
        // removed before the cookie is written.
        if (previousSessionID != null) {
            clearOldCookie(context);
            Set<String> cookies = new HashSet<>();
            // The id becomes the value of a PHPSESSID cookie with path and domain attributes, and
            // that cookie is the only member of the set.
            cookies.add("PHPSESSID=" + previousSessionID + "; path=/; domain=.datingapp.example");
            ICDataStorage.getInstance().setCookies(cookies);
        }
    }

    private static String getOldCookie(Context context) {
        try {
            // Reads the preferences file named after the package; exceptions are printed and
            // treated as no value.
            SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            return prefs.getString("SessionId", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void clearOldCookie(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            prefs.edit().remove("SessionId").apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the cookies kept by ICDataStorage over to the SharedPrefsCookiePersistor.
     */
    public static void convertSesssionIDfromV3toV4(Context context) {
        List<Cookie> cookies = ICDataStorage.getInstance().getCookies();
        // A null or empty list leaves both stores untouched.
        if (cookies != null && cookies.size() > 0) {
            ICDataStorage.getInstance().clearCookies();
            SharedPrefsCookiePersistor cookiePersistor = new SharedPrefsCookiePersistor(context);
            cookiePersistor.saveAll(cookies);
        }
    }
}
