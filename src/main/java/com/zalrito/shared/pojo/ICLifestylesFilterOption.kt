/*
 * One id and value choice for a filter; clone copies both fields.
 */
package com.zalrito.shared.pojo

data class ICLifestylesFilterOption(
    val id: Int,
    val value: String
) {

    fun clone() : ICLifestylesFilterOption = ICLifestylesFilterOption(
        id, value)

}
