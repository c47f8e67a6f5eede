// Stand-in for the FaceTec SDK (com.facetec.sdk, not on any public registry): only the members the
// app uses.
package com.facetec.sdk;

public enum FaceTecSessionStatus {
    SESSION_COMPLETED_SUCCESSFULLY,
    USER_CANCELLED,
    CAMERA_PERMISSION_DENIED
}
