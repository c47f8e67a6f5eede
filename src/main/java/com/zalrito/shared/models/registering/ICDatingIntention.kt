/*
 * Pairs a dating intention's id with its value, and neither may be null.
 */
package com.zalrito.shared.models.registering

data class ICDatingIntention(
    val id: String,
    val value: String
)
