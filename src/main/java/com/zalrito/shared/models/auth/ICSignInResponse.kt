/*
 * Wraps a sign-in reply's status, kept private to this class.
 */
package com.zalrito.shared.models.auth

data class ICSignInResponse(private val status: String?)
