/*
 * Immutable value of a numeric id, a name and a highlight flag.
 */
package com.zalrito.shared.pojo

data class ICMemberNetwork(
    val id: Int,
    val name: String,
    val highlight: Boolean
)
