/*
 * Id and value pair whose JSON keys must be exactly id and value.
 */
package com.zalrito.shared.models.registering

data class ICFamilyPlan(
    val id: String,
    val value: String
)
