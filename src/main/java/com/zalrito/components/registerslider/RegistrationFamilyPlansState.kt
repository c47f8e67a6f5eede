/*
 * Holds the family-plan options, the chosen plan (null until picked) and an enabled flag.
 */
package com.zalrito.components.registerslider

import com.zalrito.shared.models.registering.ICFamilyPlan

data class RegistrationFamilyPlansState(
    val familyPlans: List<ICFamilyPlan> = emptyList(),
    val selectedFamilyPlan: ICFamilyPlan? = null,
    val familyPlanEnabled: Boolean = false,
)
