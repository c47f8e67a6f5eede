package com.zalrito.shared.pojo

/**
 * The discount shown on a plan; a plan without one has no discount.
 */
data class ICPlanDiscountTemplate(val label: String?)
