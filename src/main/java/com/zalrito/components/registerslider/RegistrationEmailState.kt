/*
 * Holds email step state: the address to verify, validation and error flags, and button
 * enablement.
 */
package com.zalrito.components.registerslider

data class RegistrationEmailState(
    val emailToVerify: String? = null,
    val emailValidated: Boolean = false,
    val emailValid: Boolean = true,
    val emailError: Boolean = false,
    val emailButtonEnabled: Boolean = false,
)
