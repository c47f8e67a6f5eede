/*
 * Holds a title and a text, both of which are non-null.
 */
package com.zalrito.shared.pojo

data class ICEventDescription(
    val title              : String,
    val text               : String

)
