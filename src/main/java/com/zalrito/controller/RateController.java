/*
 * Sends the user to give feedback or to rate the app. provideFeedback hands a fixed feedback URL
 * to DeepLink. showPrompt opens the app's store listing, but only while ICApplication reports the
 * device is online. Both go through a single lazily created shared instance from getInstance.
 */
package com.zalrito.controller;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.zalrito.ICApplication;
import com.zalrito.deeplinking.DeepLink;

public class RateController {

    /**
     * The feedback address is passed to DeepLink together with the label Feedback.
     */
    private static String FEEDBACK_URL = "https://app.service.example/feedback";

    private static RateController mInstance;

    private RateController() {
    }

    /**
     * The instance is created on first call and reused afterwards.
     */
    public static RateController getInstance() {
        if (mInstance == null) {
            mInstance = new RateController();
        }
        return mInstance;
    }

    //----------------------------------------------------------------------------------------------
    // APIs
    //----------------------------------------------------------------------------------------------

    public void provideFeedback() {
        DeepLink.handleDeepLink(FEEDBACK_URL, "Feedback");
    }

    /**
     * When offline nothing happens, and no message is shown.
     */
    public void showPrompt() {
        if (ICApplication.get().isOnline()) {
            openPlayMarket();
        }
    }

    //----------------------------------------------------------------------------------------------
    // Utils
    //----------------------------------------------------------------------------------------------

    private void openPlayMarket() {
        // The listing is found by this app's own package name under the market scheme.
        Uri uri = Uri.parse("market://details?id=" + ICApplication.get().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_NEW_DOCUMENT exists only from API 21, so older devices get just the other
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Activities started from the application context need FLAG_ACTIVITY_NEW_TASK.
            // NO_HISTORY and MULTIPLE_TASK keep the store screen out of this app's back stack.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        } else {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        // If no app handles the market scheme, startActivity throws ActivityNotFoundException. The
        // same listing is then opened as a web URL instead, with only FLAG_ACTIVITY_NEW_TASK.
        try {
            ICApplication.get().startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            ICApplication.get().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + ICApplication.get().getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
