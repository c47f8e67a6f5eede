/*
 * Immutable state for the interested-in step; a null selectedInterestedIn means nothing is chosen
 * yet.
 */
package com.zalrito.components.registerslider

import com.zalrito.shared.models.registering.ICGender

data class RegistrationInterestedInState(
    val interestedIn: List<ICGender> = emptyList(),
    val selectedInterestedIn: ICGender? = null,
    val interestedInEnabled: Boolean = false
)
