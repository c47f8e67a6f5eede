package com.zalrito.shared.wear;

import android.content.Context;

import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.List;

import okhttp3.Cookie;

/**
 * The phone's session as the watch asks for it (WearConstants.KEY_COOKIES): the cookies that the
 * app's cookie jar keeps (PHPSESSID among them), each in Set-Cookie form.
 */
public final class WearSessionUtils {

    private WearSessionUtils() {
    }

    public static String[] getCurrentCookies(Context context) {
        List<Cookie> cookies = new SharedPrefsCookiePersistor(context).loadAll();
        String[] result = new String[cookies.size()];
        for (int i = 0; i < cookies.size(); i++) {
            result[i] = cookies.get(i).toString();
        }
        return result;
    }
}
