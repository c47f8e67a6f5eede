/*
 * Background service that answers a paired watch's cookie requests over the Wearable data layer.
 * Listeners for data, messages and capabilities are added in onCreate and removed in onDestroy, so
 * they live only as long as the service. When a changed data item on a path ending in /check
 * carries direction 1, the service writes a reply to /check with the current session cookies and
 * direction 2. Messages and capability changes are only logged, and only when debug logging is
 * enabled for the tag.
 */
package com.zalrito.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.zalrito.shared.wear.WearSessionUtils;

public class WearableListenerService extends Service implements
        DataClient.OnDataChangedListener, MessageClient.OnMessageReceivedListener,
        CapabilityClient.OnCapabilityChangedListener {

    private static final String TAG = "WearListenerService";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Wearable.getDataClient(this).addListener(this);
        Wearable.getMessageClient(this).addListener(this);
        Wearable.getCapabilityClient(this)
                .addListener(this, Uri.parse("wear://"), 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each listener added in onCreate is removed here so a destroyed instance does not stay
        // registered.
        Wearable.getDataClient(this).removeListener(this);
        Wearable.getMessageClient(this).removeListener(this);
        Wearable.getCapabilityClient(this).removeListener(this);
    }

    @Override
    public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        LOGD(TAG, "onCapabilityChanged: " + capabilityInfo);
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {

        LOGD(TAG, "onDataChanged: " + dataEvents);

        for (DataEvent event : dataEvents) {
            // Deleted items and items on other paths are ignored.
            if (event.getDataItem().getUri().toString().endsWith("/check")
                    && event.getType() == DataEvent.TYPE_CHANGED) {
                DataMap dataMap = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
                int direction = dataMap.getInt("direction");
                // The watch asks for cookies with direction 1, the answer goes back with direction 2
                if (direction == 1) {
                    // The reply goes to the same path, so it comes back through this method with
                    // direction 2 and is skipped, which keeps one request from starting a chain of
                    // replies.
                    PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/check");
                    dataMapRequest.getDataMap().putStringArray("cookies",
                            WearSessionUtils.getCurrentCookies(this));
                    dataMapRequest.getDataMap().putInt("direction", 2);
                    // A fresh timestamp makes each reply differ from the last one, so the data
                    // layer sees a change even when the cookies are the same.
                    dataMapRequest.getDataMap().putLong("time", System.currentTimeMillis());
                    PutDataRequest putDataRequest = dataMapRequest.asPutDataRequest();
                    // Urgent requests are sent to the watch right away instead of being batched.
                    putDataRequest.setUrgent();
                    Wearable.getDataClient(this)
                            .putDataItem(putDataRequest)
                            .addOnSuccessListener(new OnSuccessListener<DataItem>() {
                                @Override
                                public void onSuccess(DataItem dataItem) {
                                    LOGD(TAG, "Sending request for cookies was successful: " + dataItem);
                                }
                            });
                }
            }
        }
        // The buffer is released after the loop to free the events it holds.
        dataEvents.release();
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        LOGD("WearListenerService", "onMessageReceived() A message from watch was received:"
                + messageEvent.getRequestId() + " " + messageEvent.getPath());
    }

    private static void LOGD(final String tag, String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }
    }
}
