/*
 * Immutable gender-step state pairing a gender choice with a showTos choice; every field defaults
 * to empty, null or false.
 */
package com.zalrito.components.registerslider

import com.zalrito.shared.models.registering.ICGender

data class RegistrationGenderState(
    val genders: List<ICGender> = emptyList(),
    val selectedGender: ICGender? = null,
    val showTos: List<ICGender> = emptyList(),
    val selectedShowTo: ICGender? = null,
    val show: Boolean = false,
    val gendersButtonEnabled: Boolean = false
)
