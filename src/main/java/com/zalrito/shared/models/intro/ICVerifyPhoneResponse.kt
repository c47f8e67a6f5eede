/*
 * Holds a single nullable status string, kept private to the class.
 */
package com.zalrito.shared.models.intro

data class ICVerifyPhoneResponse(
        private val status: String?
)
