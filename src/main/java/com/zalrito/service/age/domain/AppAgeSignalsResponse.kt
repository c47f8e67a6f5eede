/*
 * Holds an age range and its FeatureDecision status, plus a derived adult flag.
 */
package com.zalrito.service.age.domain

data class AppAgeSignalsResponse(
    val lowerAge: Int,
    val upperAge: Int,
    val status: FeatureDecision
) {
    /**
     * True unless upperAge lies in 0..17, so 18 gives true, 17 false, and -1 true.
     */
    val isAdult: Boolean
        get() = !(upperAge in 0..17)
}
