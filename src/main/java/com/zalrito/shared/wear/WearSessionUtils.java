package com.zalrito.shared.wear;

import android.content.Context;

import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.List;

import okhttp3.Cookie;

/**
 * The phone's session as the watch needs it: the cookies the app's cookie jar keeps, each in its
 * Set-Cookie form.
 */
public class WearSessionUtils {

    public static String[] getCurrentCookies(Context context) {
        List<Cookie> cookies = new SharedPrefsCookiePersistor(context).loadAll();
        String[] result = new String[cookies.size()];
        for (int i = 0; i < cookies.size(); i++) {
            result[i] = cookies.get(i).toString();
        }
        return result;
    }
}
