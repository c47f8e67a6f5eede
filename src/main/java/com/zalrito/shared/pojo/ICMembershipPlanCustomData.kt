/*
 * Holds an optional list of ICSlide entries as custom data.
 */
package com.zalrito.shared.pojo

data class ICMembershipPlanCustomData(
    val slides : List<ICSlide>?
)
