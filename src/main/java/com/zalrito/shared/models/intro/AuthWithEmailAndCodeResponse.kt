/*
 * Holds the status string returned for an email-plus-code authentication request.
 */
package com.zalrito.shared.models.intro

data class AuthWithEmailAndCodeResponse(
    val status: String?
)
