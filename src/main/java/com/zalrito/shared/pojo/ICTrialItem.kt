/*
 * Pairs a text with a front string for one trial item.
 */
package com.zalrito.shared.pojo

data class ICTrialItem(
        val text: String,
        val front: String
)
