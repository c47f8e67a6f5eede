// Stand-in for the FaceTec SDK (com.facetec.sdk, not on any public registry): only the members the
// app uses. What a session hands its processor.
package com.facetec.sdk;

public class FaceTecSessionResult {
    private final FaceTecSessionStatus status;
    private final String sessionId;

    FaceTecSessionResult(FaceTecSessionStatus status, String sessionId) {
        this.status = status;
        this.sessionId = sessionId;
    }

    public FaceTecSessionStatus getStatus() {
        return status;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getFaceScanBase64() {
        return "";
    }

    public String[] getAuditTrailCompressedBase64() {
        return new String[]{""};
    }

    public String[] getLowQualityAuditTrailCompressedBase64() {
        return new String[]{""};
    }
}
