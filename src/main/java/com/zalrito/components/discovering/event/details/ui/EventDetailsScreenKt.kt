package com.zalrito.components.discovering.event.details.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.zalrito.R
import com.zalrito.components.discovering.event.comments.ui.CommentComposer
import com.zalrito.components.discovering.event.details.data.SocialEventDetails
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.color.ic
import com.zalrito.shared.models.translations.SocialEventCommentsTranslation
import com.zalrito.shared.models.translations.SocialEventDetailsTranslation
import com.zalrito.shared.models.translations.SocialEventRsvpTranslation

private val EVENT_SIDE_MARGIN = 20.dp

private val EVENT_BOTTOM_BAR_RESERVED_HEIGHT = 88.dp

private val EVENT_COMPOSER_FALLBACK_HEIGHT = 66.dp

private const val EVENT_ACTION_KEY = "event-action"

@Composable
private fun EventDetailsContent(
    details: SocialEventDetails,
    viewModel: EventDetailsViewModel,
    commentsTranslation: SocialEventCommentsTranslation,
    detailsTranslation: SocialEventDetailsTranslation,
    rsvpTranslation: SocialEventRsvpTranslation,
    listState: LazyListState,
) {
    val commentsState by viewModel.commentsState.collectAsState()
    val rsvpState by viewModel.rsvpState.collectAsState()
    LoadMoreCommentsOnScroll(listState, viewModel::loadMoreComments)
    val floatingBars = details.hasHeader()
    val context = LocalContext.current
    val contentTopOffset =
        with(WindowInsets.statusBars.asPaddingValues()) {
            calculateTopPadding() + dimensionResource(R.dimen.event_details_toolbar_height)
        }
    // With floating bars the header draws under the status bar and toolbar, so the list needs no
    // top padding.
    val dynamicTopInset = if (floatingBars) 0.dp else contentTopOffset
    val applies = showsApplication(details.attendanceMode)
    val cta = eventCta(details.buttonLabel, details.website, details.attendanceMode)
    val showRsvp = applies || cta != null
    val rsvpActions: @Composable () -> Unit = {
        EventRsvpActions(
            state = rsvpState,
            showsApplication = applies,
            showsDetails = cta != null,
            translation = rsvpTranslation,
            detailsTranslation = detailsTranslation,
            onApply = viewModel::apply,
            onCallToAction = cta,
        )
    }
    // The list always starts with the hero item and then the action item. With floating bars this
    // is 2, otherwise 1. Index fallbacks compare `firstVisibleItemIndex` against it.
    val leadingItemCount = (if (floatingBars) 1 else 0) + 1
    val density = LocalDensity.current
    // Wrapped in state so the `derivedStateOf` blocks below re-run when the keyboard shows or
    // hides without taking it as a key.
    val imeVisible by rememberUpdatedState(WindowInsets.ime.getBottom(density) > 0)
    val commentsLoaded = commentsState.phase == CommentsPhase.Loaded
    // Measured height of the comment composer, 0 until it has been laid out.
    var bottomInsetPx by remember { mutableStateOf(0) }
    // The list keeps at least 88 dp of bottom padding and grows it to the composer's measured
    // height. `bottomInsetPx` keeps its last value after the composer leaves composition.
    val bottomInset = maxOf(EVENT_BOTTOM_BAR_RESERVED_HEIGHT, with(density) { bottomInsetPx.toDp() })
    // Until the composer has been measured, its fallback height stands in as the divisor, so the
    // reveal ratio never divides by zero.
    val paddingBottomPx =
        if (bottomInsetPx > 0) bottomInsetPx else with(density) { EVENT_COMPOSER_FALLBACK_HEIGHT.roundToPx() }
    // Bottom edge of the inline RSVP item, or null while it is not on screen.
    val lastVisibleItemBottom = remember(listState) {
        {
            listState.layoutInfo.visibleItemsInfo
                .firstOrNull { it.key == EVENT_ACTION_KEY }
                ?.let { it.offset + it.size }
        }
    }
    val canShowSticky by remember(leadingItemCount, showRsvp) {
        derivedStateOf {
            // The pinned actions never show while the keyboard is open.
            if (!showRsvp || imeVisible) return@derivedStateOf false
            val bottom = lastVisibleItemBottom()
                ?: return@derivedStateOf listState.firstVisibleItemIndex >= leadingItemCount
            // True once the RSVP item's bottom has scrolled past the viewport's start edge, so the
            // pinned actions only appear after the inline copy has left the screen.
            bottom <= listState.layoutInfo.viewportStartOffset
        }
    }
    // Reveal progress of the comment composer, from 0 (hidden) to 1 (fully shown).
    val stickyAlpha = remember(leadingItemCount, showRsvp, commentsLoaded, paddingBottomPx) {
        derivedStateOf {
            // The composer stays hidden until comments have loaded, whatever the scroll position.
            if (!commentsLoaded) return@derivedStateOf 0f
            // While the keyboard is open, the composer is fully shown regardless of scroll.
            if (imeVisible) return@derivedStateOf 1f
            // Without RSVP actions, the action item's position is ignored and only the index rule
            // applies.
            val bottom = if (showRsvp) lastVisibleItemBottom() else null
            if (bottom == null) {
                return@derivedStateOf if (listState.firstVisibleItemIndex >= leadingItemCount) 1f else 0f
            }
            // Distance the inline RSVP item's bottom has risen above the list's end edge, scaled
            // by the composer height. For example, 66 px of overflow with a 132 px composer gives
            // 0.5, so the composer is half revealed.
            val overflow = listState.layoutInfo.viewportEndOffset - bottom
            (overflow.toFloat() / paddingBottomPx).coerceIn(0f, 1f)
        }
    }
    // At alpha 0 the composer is dropped from composition rather than drawn off-screen.
    val showsSticky by remember(stickyAlpha) { derivedStateOf { stickyAlpha.value > 0f } }
    ScrollToNewCommentOnPost(
        listState = listState,
        commentsState = commentsState,
        contentTopOffset = contentTopOffset,
    )
    val replyTargetOffsetPx = remember { mutableIntStateOf(0) }
    val visibleReplyTargetId = commentsState.replyTarget?.commentId
    val replyTargetOffset = remember { { replyTargetOffsetPx.intValue } }
    KeepReplyTargetVisible(listState, visibleReplyTargetId, contentTopOffset, replyTargetOffset)

    Column(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(top = dynamicTopInset, bottom = bottomInset),
            ) {
                item(key = "event-hero", contentType = "event-header") {
                    EventDetailsHeader(
                        details = details,
                        floatingBars = floatingBars,
                        showHeaderContent = false,
                        showTitle = true,
                    )
                }
                item(
                    key = EVENT_ACTION_KEY,
                    contentType = "event-action",
                ) {
                    Column(
                        modifier = Modifier.padding(
                            start = EVENT_SIDE_MARGIN,
                            top = 16.dp,
                            end = EVENT_SIDE_MARGIN,
                        ),
                    ) {
                        EventDetailsActionPanel(details, detailsTranslation)
                        if (showRsvp) {
                            Column(
                                modifier = Modifier.padding(vertical = 16.dp),
                            ) {
                                rsvpActions()
                            }
                        }
                    }
                    Spacer(Modifier.height(22.dp))
                }

                eventDetailsSections(
                    details = details,
                    translation = detailsTranslation,
                    lat = details.latitude,
                    lon = details.longitude,
                    locationDescription = details.locationDescription,
                    openInMaps = { lat, lon, desc ->
                        context.startActivity(MapsIntent(lat = lat, lon = lon, name = desc).toIntent())
                    },
                )

                eventDetailsCommentsSection(
                    commentsState = commentsState,
                    commentsTranslation = commentsTranslation,
                    onLoadMoreComments = viewModel::loadMoreComments,
                    onCommentComposerStateChanged = viewModel::onComposerStateChanged,
                    onCommentReplySelected = viewModel::selectReply,
                )
            }

            // RSVP actions pinned to the bottom, with a divider on top.
            if (canShowSticky) {
                Box(
                    modifier = Modifier.align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(Color.ic(ICColorToken.BgToken(ICColorToken.Bg.primary))),
                ) {
                    rsvpActions()
                    // Declared after the actions so the divider draws on top of them.
                    Box(
                        modifier = Modifier.align(Alignment.TopCenter)
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(Color.ic(ICColorToken.BorderToken(ICColorToken.Border.subtle))),
                    )
                }
            }

            // Comment composer slides in from the bottom; its measured height feeds the list's bottom padding.
            if (showsSticky) {
                // Shifts the composer down by its unrevealed share. At alpha 0.5 on a 132 px
                // composer, it sits 66 px lower.
                Box(
                    modifier = Modifier.align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .onSizeChanged { bottomInsetPx = it.height }
                        .graphicsLayer { translationY = (1f - stickyAlpha.value) * size.height }
                        .background(Color.ic(ICColorToken.BgToken(ICColorToken.Bg.primary)))
                        .padding(start = EVENT_SIDE_MARGIN, end = EVENT_SIDE_MARGIN, bottom = 8.dp),
                ) {
                    CommentComposer(
                        state = commentsState.composerState,
                        translation = commentsTranslation,
                        replyingTo = commentsState.replyTarget,
                        onClearReplyTarget = viewModel::cancelReply,
                        onStateChanged = viewModel::onComposerStateChanged,
                        onSubmit = viewModel::submitComment,
                    )
                }
            }
        }
    }
}
