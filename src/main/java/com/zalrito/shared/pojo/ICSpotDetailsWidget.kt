/*
 * Data holder pairing an optional title with a required list of ICMember entries.
 */
package com.zalrito.shared.pojo

data class ICSpotDetailsWidget(
        val title: String?,
        val list: List<ICMember>
)
