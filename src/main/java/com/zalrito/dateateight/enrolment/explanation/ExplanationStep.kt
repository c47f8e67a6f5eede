/*
 * Holds one explanation step: title and description text plus a drawable resource id.
 */
package com.zalrito.dateateight.enrolment.explanation

import androidx.annotation.DrawableRes

data class ExplanationStep(
    val title: String,
    val description: String,
    @DrawableRes
    val icon: Int
)
