/*
 * Holds only whether the intro step is visible, hidden by default.
 */
package com.zalrito.components.registerslider

data class RegistrationIntroState(
    val visible: Boolean = false
)
