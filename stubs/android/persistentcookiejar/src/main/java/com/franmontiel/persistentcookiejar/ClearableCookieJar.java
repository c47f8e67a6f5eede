// Stand-in for the PersistentCookieJar library (com.github.franmontiel:PersistentCookieJar), which the
// Maven registry here does not serve. Only the members the app calls.
package com.franmontiel.persistentcookiejar;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {

    /** Drops the session cookies (those without an expiry) from memory. */
    void clearSession();

    /** Drops every cookie, from memory and from the persistence. */
    void clear();

    /** Every cookie that has not expired. */
    List<Cookie> loadAll();
}
