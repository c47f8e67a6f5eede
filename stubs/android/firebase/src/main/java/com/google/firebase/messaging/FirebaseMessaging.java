// Stand-in for com.google.firebase:firebase-messaging (push tokens and topics). The real one needs a
// started FirebaseApp and Google's servers, neither of which exists here. The token is made on this
// device, once per process; topic subscriptions are kept in memory.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {

    private static FirebaseMessaging sInstance;

    private final String mToken = "standin-" + UUID.randomUUID();
    private final Set<String> mTopics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseMessaging();
        }
        return sInstance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(mToken);
    }

    public Task<Void> subscribeToTopic(String topic) {
        synchronized (mTopics) {
            mTopics.add(topic);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        synchronized (mTopics) {
            mTopics.remove(topic);
        }
        return Tasks.forResult(null);
    }

    public Set<String> getSubscribedTopics() {
        synchronized (mTopics) {
            return new LinkedHashSet<>(mTopics);
        }
    }
}
