/*
 * Decides whether an event shows the application control and how RSVP state moves after apply or
 * leave calls return. A caller passes the current EventDetailsRsvpState and the call's Result into
 * nextRsvpStateAfterApply or nextRsvpStateAfterLeave. A failure sets isSubmitting to false and
 * actionFailed to true and keeps the current status, while a success builds a new state.
 * RsvpControl renders one button chosen by status, with a spinner while isSubmitting, plus an
 * error caption when actionFailed is set.
 */
package com.zalrito.components.discovering.event.details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zalrito.components.discovering.event.details.data.SocialEventAttendanceMode
import com.zalrito.components.discovering.event.details.data.SocialEventAttendanceStatus
import com.zalrito.coredesignsystem.PrimaryTokenButton
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.shared.Result
import com.zalrito.shared.models.translations.SocialEventDetailsTranslation
import com.zalrito.shared.models.translations.SocialEventRsvpTranslation

/** Only events in apply mode show the application control. */
internal fun showsApplication(attendanceMode: SocialEventAttendanceMode?): Boolean =
    attendanceMode == SocialEventAttendanceMode.APPLY

/** A withdrawn application maps to null, shown like "not applied". */
internal fun asApplicationStatus(status: SocialEventAttendanceStatus?): SocialEventAttendanceStatus? =
    if (status == SocialEventAttendanceStatus.WITHDRAWN) null else status

/**
 * On success the state is rebuilt from the status alone, so every other field takes its
 * constructor default. A WITHDRAWN reply becomes null, so the Apply button returns.
 */
internal fun nextRsvpStateAfterApply(
    current: EventDetailsRsvpState,
    result: Result<SocialEventAttendanceStatus>,
): EventDetailsRsvpState =
    when (result) {
        is Result.Success ->
            EventDetailsRsvpState(status = asApplicationStatus(result.data))
        is Result.Error -> current.copy(isSubmitting = false, actionFailed = true)
    }

/**
 * Only Success(true) counts as leaving. Success(false) is handled like an Error: the status stays
 * and the error caption is shown.
 */
internal fun nextRsvpStateAfterLeave(
    current: EventDetailsRsvpState,
    result: Result<Boolean>,
): EventDetailsRsvpState =
    if (result is Result.Success && result.data) {
        EventDetailsRsvpState()
    } else {
        current.copy(isSubmitting = false, actionFailed = true)
    }

@Composable
internal fun RsvpControl(
    state: EventDetailsRsvpState,
    translation: SocialEventRsvpTranslation,
    detailsTranslation: SocialEventDetailsTranslation,
    onApply: () -> Unit,
    onLeave: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        when (state.status) {
            // Null and WITHDRAWN both show Apply, which matches the mapping in
            // asApplicationStatus.
            null, SocialEventAttendanceStatus.WITHDRAWN -> PrimaryTokenButton(
                text = translation.apply,
                loading = state.isSubmitting,
                onClick = onApply,
            )
            // WAITING and APPROVED both call onLeave; only the status text and the button label
            // (cancel or leave) differ.
            SocialEventAttendanceStatus.WAITING -> {
                RsvpStatusText(translation.waiting)
                PrimaryTokenButton(
                    text = translation.cancel,
                    loading = state.isSubmitting,
                    onClick = onLeave,
                    modifier = Modifier.padding(top = 8.dp),
                )
            }
            SocialEventAttendanceStatus.APPROVED -> {
                RsvpStatusText(translation.approved)
                PrimaryTokenButton(
                    text = translation.leave,
                    loading = state.isSubmitting,
                    onClick = onLeave,
                    modifier = Modifier.padding(top = 8.dp),
                )
            }
        }
        // The caption appears under whichever button is shown and stays until a state with
        // actionFailed false replaces this one.
        if (state.actionFailed) {
            TokenText(
                text = detailsTranslation.actionError,
                fontToken = ICFontToken.MetaToken(ICFontToken.Meta.caption),
                colorToken = ICColorToken.FeedbackToken(ICColorToken.Feedback.secondary),
                textAlign = TextAlign.Start,
                modifier = Modifier.padding(top = 4.dp),
            )
        }
    }
}

/**
 * Shared styling for the status line shown above the Cancel and Leave buttons.
 */
@Composable
private fun RsvpStatusText(text: String) {
    TokenText(
        text = text,
        fontToken = ICFontToken.BodyToken(ICFontToken.Body.emphasisSmall),
        colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
        textAlign = TextAlign.Start,
        modifier = Modifier,
    )
}
