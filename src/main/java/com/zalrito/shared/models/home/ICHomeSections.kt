/*
 * Wraps the home section list under a data field.
 */
package com.zalrito.shared.models.home

data class ICHomeSections(
    val data: ICHomeSectionsData,
)
