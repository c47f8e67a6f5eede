/*
 * Immutable name-step state mirroring the job step's error, validation and button fields.
 */
package com.zalrito.components.registerslider

data class RegistrationNameState(
    val nameError: Boolean = false,
    val nameErrorCode: Int? = null,
    val nameValidated: Boolean = false,
    val nameButtonEnabled: Boolean = false
)
