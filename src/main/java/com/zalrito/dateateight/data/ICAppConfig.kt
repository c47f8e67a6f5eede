/*
 * Wraps the date feature's configuration in a single field named date.
 */
package com.zalrito.dateateight.data

data class ICAppConfig(
    val date: DateAtEightConfig
)
