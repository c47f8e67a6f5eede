/*
 * Pairs an optional ICProfile with an optional ICViewGroup; either may be null.
 */
package com.zalrito.components.fullprofile

import com.zalrito.shared.pojo.ICProfile
import com.zalrito.shared.pojo.ICViewGroup

data class ICMemberBasic(
    val basic: ICProfile?,
    val group: ICViewGroup?
)
