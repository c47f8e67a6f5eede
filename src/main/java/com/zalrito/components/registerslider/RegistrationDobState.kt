/*
 * Holds date-of-birth step state: popup and error flags, age (0 by default), dob text and enabled
 * flag.
 */
package com.zalrito.components.registerslider

data class RegistrationDobState(
    val agePopup: Boolean = false,
    val dateFormatError: Boolean = false,
    val ageLimitError: Boolean = false,
    val age: Int = 0,
    val dob: String? = null,
    val dobEnabled: Boolean = false,
)
