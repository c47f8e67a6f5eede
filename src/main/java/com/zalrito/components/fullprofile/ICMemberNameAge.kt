/*
 * Pairs a nullable name and an age with a verified flag and its optional tooltip.
 */
package com.zalrito.components.fullprofile

import com.zalrito.shared.pojo.ICTextTooltip

data class ICMemberNameAge(
        val name: String?, val age: Int,
        val verified: Boolean,
        val verifiedTooltip: ICTextTooltip?)
