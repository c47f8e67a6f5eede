/*
 * Pairs an integer id with a string value; data class equality compares both.
 */
package com.zalrito.shared.models.registering

data class ICChildren(
    val id: Int,
    val value: String
)
