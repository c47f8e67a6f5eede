/*
 * Holds the enrollment result as a plain, non-null success flag.
 */
package com.zalrito.shared.models.facetec

data class FacetecEnrollmentResponse(
    val success: Boolean
)
