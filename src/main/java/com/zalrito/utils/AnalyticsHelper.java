/*
 * Reports what the user did with the rating prompt through BaseAPIActivity.trackEvent, with one
 * static method for each outcome. Each call builds a new Bundle with item_category "Rate", an
 * action naming the outcome and an item_name, and logs it under the event name "Rate". A null
 * activity makes the call do nothing.
 */
package com.zalrito.utils;

import android.os.Bundle;

import com.zalrito.activity.BaseAPIActivity;

public class AnalyticsHelper {

    public static void trackRating(BaseAPIActivity context, int value) {
        if(context != null) {
            Bundle params = new Bundle();
            params.putString("item_category", "Rate");
            params.putString("action", "value");
            // The chosen rating becomes the label as decimal text, so a value of 4 is sent as
            // item_name "4". The other methods send the fixed label "no label".
            params.putString("item_name", String.valueOf(value));
            context.trackEvent("Rate", params);
        }
    }

    public static void trackRatingCancel(BaseAPIActivity context) {
        if(context != null) {
            Bundle params = new Bundle();
            params.putString("item_category", "Rate");
            params.putString("action", "cancelled");
            params.putString("item_name", "no label");
            context.trackEvent("Rate", params);
        }
    }

    public static void trackRatingMarket(BaseAPIActivity context) {
        if(context != null) {
            Bundle params = new Bundle();
            params.putString("item_category", "Rate");
            // Going to the store is reported with the action "playmarket" rather than a rating
            // value.
            params.putString("action", "playmarket");
            params.putString("item_name", "no label");
            context.trackEvent("Rate", params);
        }
    }

    public static void trackRateDismiss(BaseAPIActivity context) {
        if(context != null) {
            Bundle params = new Bundle();
            params.putString("item_category", "Rate");
            params.putString("action", "dismiss");
            params.putString("item_name", "no label");
            context.trackEvent("Rate", params);
        }
    }

    public static void trackRateLater(BaseAPIActivity context) {
        if(context != null) {
            Bundle params = new Bundle();
            params.putString("item_category", "Rate");
            params.putString("action", "reminder");
            params.putString("item_name", "no label");
            context.trackEvent("Rate", params);
        }
    }
}
