// Stand-in for com.google.firebase:firebase-installations (the installation id). The served one (pulled in by
// firebase-analytics) needs a started FirebaseApp and registers each id with Google's servers; this one makes the id
// on the device, once per process, and contacts no host. Compiled over the served class of the same name.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstallations {
    private static FirebaseInstallations instance;
    private final String id = UUID.randomUUID().toString();

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) instance = new FirebaseInstallations();
        return instance;
    }

    /** The installation id, already known: the task is complete. */
    public Task<String> getId() {
        return Tasks.forResult(id);
    }
}
