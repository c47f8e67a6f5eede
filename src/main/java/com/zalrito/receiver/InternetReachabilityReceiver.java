package com.zalrito.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalrito.ICApplication;

/**
 * Registered by NetworkConnectionActivity for connectivity changes. It turns each change into the
 * app's own broadcast, com.zalrito.action.reachability_ON or _OFF, that the activity's offline bar
 * listens to.
 */
public class InternetReachabilityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = ICApplication.get().isOnline()
                ? "com.zalrito.action.reachability_ON"
                : "com.zalrito.action.reachability_OFF";
        // The activity registers its listener as not exported, so the broadcast stays in the app.
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }
}
