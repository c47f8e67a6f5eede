/*
 * Holds the entered email code, which starts empty and valid with no error.
 */
package com.zalrito.components.registerslider

data class RegistrationEmailCodeState(
    val emailCode: String = "",
    val emailCodeValid: Boolean = true,
    val emailCodeError: Boolean = false,
)
