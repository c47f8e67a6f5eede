/*
 * Holds the children choice: the options, the picked one (null when none), and an enabled flag.
 */
package com.zalrito.components.registerslider

import com.zalrito.shared.models.registering.ICChildren

data class RegistrationChildrenState(
    val children: List<ICChildren> = emptyList(),
    val selectedChildren: ICChildren? = null,
    val childrenEnabled: Boolean = false
)
