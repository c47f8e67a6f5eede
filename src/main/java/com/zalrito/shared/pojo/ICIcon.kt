/*
 * Pairs an icon name with a label string.
 */
package com.zalrito.shared.pojo

data class ICIcon(
    val name: String,
    val label: String
)
