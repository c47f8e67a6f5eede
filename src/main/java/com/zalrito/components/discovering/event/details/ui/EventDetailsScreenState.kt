/*
 * Models the details screen as one of three states: loading, loaded with the event details, or
 * error.
 */
package com.zalrito.components.discovering.event.details.ui

import com.zalrito.components.discovering.event.details.data.SocialEventDetails

internal sealed interface EventDetailsScreenState {
    data object Loading : EventDetailsScreenState
    data class Loaded(val details: SocialEventDetails) : EventDetailsScreenState
    data object Error : EventDetailsScreenState
}
