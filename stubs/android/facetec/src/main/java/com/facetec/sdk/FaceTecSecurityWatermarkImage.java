// Stand-in for the FaceTec SDK (com.facetec.sdk, not on any public registry): only the members the
// app uses.
package com.facetec.sdk;

public enum FaceTecSecurityWatermarkImage {
    FACETEC
}
