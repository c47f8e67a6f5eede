/*
 * Holds the section identifiers as plain strings, in list order.
 */
package com.zalrito.shared.models.home

data class ICHomeSectionsData(
    val sections: List<String>,
)
