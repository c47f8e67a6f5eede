// Stand-in for the FaceTec SDK (com.facetec.sdk, not on any public registry): only the members the
// app uses. The processor answers the session through it; the stand-in session has no screen to update.
package com.facetec.sdk;

public class FaceTecFaceScanResultCallback {
    public boolean proceedToNextStep(String scanResultBlob) {
        return scanResultBlob != null;
    }

    public void uploadProgress(float uploadedPercent) {
    }

    public void cancel() {
    }
}
