/*
 * Pairs an enabled flag with a text string in one immutable value.
 */
package com.zalrito.shared.pojo

data class ICMemberHeaderTop(
    val enabled: Boolean,
    val text: String
)
