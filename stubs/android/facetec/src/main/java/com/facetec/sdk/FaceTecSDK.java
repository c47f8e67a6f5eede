// Stand-in for the FaceTec SDK (com.facetec.sdk, not on any public registry): only the members the
// app uses. Initialising always succeeds; the look settings are kept and not drawn.
package com.facetec.sdk;

import android.content.Context;

public final class FaceTecSDK {
    private static FaceTecCustomization customization;
    private static FaceTecCustomization lowLightCustomization;
    private static FaceTecCustomization dynamicDimmingCustomization;

    private FaceTecSDK() {
    }

    public abstract static class InitializeCallback {
        public abstract void onCompletion(boolean successful);
    }

    public static void initializeInProductionMode(Context context, String productionKeyText, String deviceKeyIdentifier,
                                                  String faceScanEncryptionKey, InitializeCallback callback) {
        if (callback != null) {
            callback.onCompletion(true);
        }
    }

    public static void setCustomization(FaceTecCustomization value) {
        customization = value;
    }

    public static void setLowLightCustomization(FaceTecCustomization value) {
        lowLightCustomization = value;
    }

    public static void setDynamicDimmingCustomization(FaceTecCustomization value) {
        dynamicDimmingCustomization = value;
    }

    public static String createFaceTecAPIUserAgentString(String sessionId) {
        return "facetec|sdk|android|standin|" + sessionId;
    }
}
