// Stand-in for the FaceTec SDK (com.facetec.sdk, not on any public registry): only the members the
// app uses. The session films nothing: it reports a completed scan (with empty scan data) to the
// processor on the main thread, and the processor goes on to its FaceTec server as usual.
package com.facetec.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.util.UUID;

public final class FaceTecSessionActivity {
    private FaceTecSessionActivity() {
    }

    public static void createAndLaunchSession(Activity activity, FaceTecFaceScanProcessor processor, String sessionToken) {
        final String sessionId = UUID.randomUUID().toString();
        new Handler(Looper.getMainLooper()).post(() -> processor.processSessionWhileFaceTecSDKWaits(
                new FaceTecSessionResult(FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY, sessionId),
                new FaceTecFaceScanResultCallback()));
    }
}
