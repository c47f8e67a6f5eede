/*
 * Holds an optional name, a verified flag and its optional tooltip.
 */
package com.zalrito.components.fullprofile

import com.zalrito.shared.pojo.ICTextTooltip

data class ICMemberName(
    val name: String?,
    val verified: Boolean,
    val verifiedTooltip: ICTextTooltip?,
)
