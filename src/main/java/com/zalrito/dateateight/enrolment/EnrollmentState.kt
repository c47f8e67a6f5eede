/*
 * Holds the enrollment screen's UI state in one immutable data class. The nested enum names the
 * five steps of the flow.
 */
package com.zalrito.dateateight.enrolment

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.zalrito.dateateight.domain.usecases.NotificationsPermissionState
import com.zalrito.graphql.type.DateActivityType

/**
 * Every field except city has a default, so city must always be supplied; updates go through the
 * data class copy().
 */
data class EnrollmentState(
    val showAccountPushPrompt: Boolean = false,
    val notificationsState: NotificationsPermissionState = NotificationsPermissionState.Allowed,
    val time: DateActivityType? = null,
    val cities: List<AutocompletePrediction> = emptyList(),
    val city: String,
    val neighbourhood: String = "",
    val searchingNeighbourhood: Boolean = false,
    val loading: Boolean = false,
    val cityWarning: Boolean = false,
) {
    /**
     * Ordinals follow declaration order, from Explanation at 0 to GetReady at 4.
     */
    enum class EnrollmentStep {
        Explanation,
        PushPermission,
        Time,
        Place,
        GetReady,
    }
}
