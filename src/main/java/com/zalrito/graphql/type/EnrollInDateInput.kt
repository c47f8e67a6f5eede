package com.zalrito.graphql.type

/**
 * Input for enrolling in date
 */
data class EnrollInDateInput(val activity_type: DateActivityType, val activity_time: Any, val neighbourhood: kotlin.String)
