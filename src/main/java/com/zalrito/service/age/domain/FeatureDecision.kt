/*
 * Enumerates the decision values carried as status by AppAgeSignalsResponse, including NONE.
 */
package com.zalrito.service.age.domain

enum class FeatureDecision {
    ADULT_ALLOWED,
    TEEN_SAFE_MODE,
    BLOCK_UNDER13,
    WAIT_FOR_PARENT_APPROVAL,
    PARENT_DENIED,
    MANUAL_AGE_GATE,
    NONE
}
