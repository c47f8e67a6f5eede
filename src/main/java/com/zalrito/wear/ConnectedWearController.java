/*
 * Links the phone app to a connected wearable. prepareWearSession starts WearableListenerService
 * and sends the current session cookies through the Wearable Data Layer, and stopWearSession stops
 * that service. Both methods print and swallow any exception.
 */
package com.zalrito.wear;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.zalrito.service.WearableListenerService;
import com.zalrito.shared.wear.WearSessionUtils;

public class ConnectedWearController {
    public void prepareWearSession(Context context) {
        try {
            context.startService(new Intent(context, WearableListenerService.class));

            PutDataMapRequest dataMap = PutDataMapRequest.create("/session");
            dataMap.getDataMap().putStringArray("cookies", WearSessionUtils.getCurrentCookies(context));
            // The timestamp makes each item differ from the one before, so the item at "/session"
            // changes on every call even when the cookies are the same.
            dataMap.getDataMap().putLong("time", System.currentTimeMillis());

            PutDataRequest request = dataMap.asPutDataRequest();
            request.setUrgent();
            Wearable.getDataClient(context).putDataItem(request);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void stopWearSession(Context context) {
        try {
            context.stopService(new Intent(context, WearableListenerService.class));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
