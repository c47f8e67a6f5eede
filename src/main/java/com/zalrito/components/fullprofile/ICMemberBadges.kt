/*
 * Holds online and new-member flags with their labels, plus optional nearby text.
 */
package com.zalrito.components.fullprofile

data class ICMemberBadges(
    val online: Boolean,
    val onlineText: String,
    val newMember: Boolean,
    val newMemberText: String,
    val nearbyText: String?
)
