/*
 * Describes an RSVP entry with a title, type, action and integer value, all nullable.
 */
package com.zalrito.shared.pojo

data class ICEventRsvp(
    val title              : String?,
    val type               : String?,
    val action             : String?,
    val value              : Int?
)
