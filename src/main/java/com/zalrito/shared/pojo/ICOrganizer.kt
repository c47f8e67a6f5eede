/*
 * Pairs a title and a text with one non-null ICMember user.
 */
package com.zalrito.shared.pojo

data class ICOrganizer(
    val title              : String,
    val text               : String,
    val user               : ICMember
)
