/*
 * Holds two text lines and a type string as one immutable value.
 */
package com.zalrito.shared.pojo

data class ICMemberHeaderSentence(
    val line1: String,
    val line2: String,
    val type: String
)
