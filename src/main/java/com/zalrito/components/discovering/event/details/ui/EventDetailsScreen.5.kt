package com.zalrito.components.discovering.event.details.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.zalrito.R
import com.zalrito.components.discovering.event.comments.ui.ComposerState
import com.zalrito.components.discovering.event.details.data.SocialEventDetails
import com.zalrito.shared.models.translations.SocialEventDetailsTranslation
import kotlinx.coroutines.withTimeoutOrNull

// Once a comment has been posted, scrolls to the replied comment or to the start of the comments section.
@Composable
private fun ScrollToNewCommentOnPost(
    listState: LazyListState,
    commentsState: EventDetailsCommentsState,
    topBarInset: Dp,
) {
    val density = LocalDensity.current
    val diameterPx = with(density) { topBarInset.roundToPx() }
    // Remembered across restarts so a Submitting to Idle change can be seen as a finished post.
    val wasSubmittingComment = remember { mutableStateOf(false) }
    val repliedCommentId = remember { mutableStateOf<String?>(null) }
    val composerState = commentsState.composerState
    // Keyed on composer state, so each state change restarts this block and cancels any scroll
    // still running.
    LaunchedEffect(composerState) {
        val justSubmittedComment =
            wasSubmittingComment.value && composerState is ComposerState.Idle
        // Only a submit with no reply target scrolls to the comments section; a reply scrolls to
        // its comment instead.
        val justSubmittedFallbackComment = justSubmittedComment && repliedCommentId.value == null
        // Read before the replied id is overwritten below, so this holds the id captured when
        // submission began.
        val pendingRepliedCommentId =
            repliedCommentId.value.takeIf { justSubmittedComment }
        val submittingComment = composerState is ComposerState.Submitting
        if (submittingComment) {
            repliedCommentId.value = commentsState.replyTarget?.commentId
        }
        wasSubmittingComment.value = submittingComment

        if (pendingRepliedCommentId != null) {
            // Waits two frames so the list lays out the new comment before it is looked up.
            withFrameNanos {}
            withFrameNanos {}
            // Stops the lookup after one second; a timeout just leaves the list where it is.
            withTimeoutOrNull(1000L) {
                scrollToRepliedComment(
                    listState = listState,
                    repliedCommentId = pendingRepliedCommentId,
                    topBarInsetPx = diameterPx,
                )
            }
        }
        if (justSubmittedFallbackComment) {
            withFrameNanos {}
            withFrameNanos {}
            // The negative offset keeps the section start below the top bar.
            listState.animateScrollToItem(
                index = commentsSectionStartIndex(
                    listState.layoutInfo.totalItemsCount,
                    commentsState
                ),
                scrollOffset = -diameterPx
            )
        }
    }
}

private fun LazyListScope.addressSection(
    details: SocialEventDetails,
    translation: SocialEventDetailsTranslation,
    context: Context
) {
    val addressText = formatEventAddressBlock(
        details.city,
        details.address,
        details.postcode
    )
    val phone = details.phone?.takeIf { it.isNotBlank() }
    val email = details.email?.takeIf { it.isNotBlank() }
    // Emits no item when address, phone and email are all absent.
    if (addressText == null && phone == null && email == null) return
    item {
        // A blank address still lets phone or email rows show.
        if (!addressText.isNullOrBlank()) {
            ContactItem(
                iconRes = R.drawable.ic_location,
                title = translation.venueAddressSection,
                mainValue = addressText,
                showDivider = phone != null || email != null
            )
        }
        if (phone != null) {
            ContactItem(
                iconRes = R.drawable.ic_phone,
                title = translation.phoneSection,
                mainValue = phone,
                mainValueColor = Color(0xFF6389BF),
                onClick = { openDialer(context, phone) },
                showDivider = email != null
            )
        }
        if (email != null) {
            ContactItem(
                iconRes = R.drawable.ic_mail,
                title = translation.emailSection,
                mainValue = email,
                mainValueColor = Color(0xFF6389BF),
                onClick = { openEmail(context, email) },
                showDivider = false
            )
        }
    }
}
