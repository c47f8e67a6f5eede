/*
 * Carries a session token that may be null, so callers must check it.
 */
package com.zalrito.shared.models.facetec

data class FacetecSessionResponse(
    val sessionToken: String?
)
