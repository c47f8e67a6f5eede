/*
 * Pairs a time string with its text for match information.
 */
package com.zalrito.shared.pojo

data class ICMatchInfo(val time: String,
                       val text: String)
