/*
 * Holds the status string returned for an email-only authentication request.
 */
package com.zalrito.shared.models.intro

data class AuthWithEmailResponse(
    val status: String?
)
