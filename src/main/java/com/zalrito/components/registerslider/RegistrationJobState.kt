/*
 * Immutable job-step state; every flag starts false and jobErrorCode starts null.
 */
package com.zalrito.components.registerslider

data class RegistrationJobState(
    val jobError: Boolean = false,
    val jobErrorCode: Int? = null,
    val jobButtonEnabled: Boolean = false,
    val jobValidated: Boolean = false
)
