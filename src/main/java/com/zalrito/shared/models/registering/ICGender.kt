/*
 * Id and value pair like ICFamilyPlan, except the id is numeric.
 */
package com.zalrito.shared.models.registering

data class ICGender(
    val id: Int,
    val value: String
)
