/*
 * Holds the extra gender options and whether they are shown, which is off by default.
 */
package com.zalrito.components.registerslider

import com.zalrito.shared.models.registering.ICGender

data class RegistrationGenderExtraState(
    val extraGenders: List<ICGender> = emptyList(),
    val showExtraGenders: Boolean = false,
)
