package com.zalrito.components.discovering.event.details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalrito.shared.models.translations.SocialEventDetailsTranslation
import com.zalrito.shared.models.translations.SocialEventRsvpTranslation

private val EVENT_ACTION_PADDING = 15.dp

@Composable
private fun eventDetailsContentBody(
    showRsvp: Boolean,
    rsvpTranslation: SocialEventRsvpTranslation,
    detailsTranslation: SocialEventDetailsTranslation,
    model: EventDetailsViewModel,
    cta: EventCta?,
    rsvpState: State<EventDetailsRsvpState>,
) {
    // The same padding serves as the outer inset and the gap between children.
    Column(
        modifier = Modifier.padding(EVENT_ACTION_PADDING),
        verticalArrangement = Arrangement.spacedBy(EVENT_ACTION_PADDING),
        horizontalAlignment = Alignment.Start
    ) {
        // rsvpState is read only inside this branch, so its changes are not read here while RSVP
        // is hidden.
        if (showRsvp) {
            RsvpControl(
                rsvpState.value,
                rsvpTranslation,
                detailsTranslation,
                remember(model) { model::onRsvp },
                remember(model) { model::onWithdrawRsvp }
            )
        }
        // The button appears only when a cta is present.
        cta?.let { EventCtaButton(it, detailsTranslation.membershipUpsell) }
    }
}

// Reads the int held by a mutable state.
private fun readInt(state: MutableState<Int>): Int = state.value

// Writes the int held by a mutable state.
private fun writeInt(state: MutableState<Int>, value: Int) {
    state.value = value
}

// Decides from the list layout whether the action floats over the list.
private fun floatAction(
    listState: LazyListState,
    hasAction: Boolean,
    actionIndex: Int,
    actionBottom: () -> Int?,
    imeVisible: State<Boolean>,
): Boolean {
    val layoutInfo = listState.layoutInfo
    val ime = imeVisible.value
    val bottom = actionBottom()
    // Null when no items are laid out, which passes a null index on.
    val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()
    return shouldFloatAction(
        hasAction,
        ime,
        actionIndex,
        bottom,
        lastVisible?.index,
        layoutInfo.viewportSize.height
    )
}

// Computes how far the composer is revealed from the list layout; the action counts as
// above the viewport when it has no measured bottom but its index is already passed.
private fun revealProgress(
    listState: LazyListState,
    actionBottom: () -> Int?,
    commentsLoaded: Boolean,
    hasAction: Boolean,
    composerHeight: Int,
    actionIndex: Int,
    imeVisible: State<Boolean>,
): Float {
    val layoutInfo = listState.layoutInfo
    val bottom = actionBottom()
    val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index
    // Worked case for the last argument: actionIndex 3 with last visible index 7 and no measured
    // bottom gives true; with no visible items it is always false.
    return composerRevealProgress(
        commentsLoaded,
        hasAction,
        imeVisible.value,
        bottom,
        layoutInfo.viewportSize.height,
        composerHeight,
        bottom == null && lastVisibleIndex != null && actionIndex <= lastVisibleIndex
    )
}
