/*
 * Holds whether a header notice is enabled, plus its text.
 */
package com.zalrito.shared.pojo

data class ICMemberHeaderIncomplete(val enabled: Boolean,
                                    val text: String)
