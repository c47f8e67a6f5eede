/*
 * Immutable holder for the entered phone code and its validation outcome.
 */
package com.zalrito.components.registerslider

data class RegistrationPhoneCodeState(
    val phoneCode: String = "",
    val phoneCodeValid: Boolean = false,
    val phoneCodeError: Boolean = false,
    val phoneCodeErrorCode: Int = 0
)
