/*
 * Renders an event's detail screen in Compose from the state flows of EventDetailsViewModel.
 * EventDetailsRoute collects those flows and picks one of three screens: a retry empty state, a
 * loading row, or EventDetailsContent with the loaded details and callbacks that lead back to view
 * model methods. EventDetailsContent lays out a LazyColumn of header, title, RSVP row, info,
 * location, host, comments and composer, with EventDetailsTopBar drawn over it. The top bar fades
 * in once the list has scrolled past the header. When a reply is posted, the parent comment's id
 * is stored as a scroll target that KeepReplyTargetVisible consumes.
 */
package com.zalrito.components.discovering.event.details.ui

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zalrito.R
import com.zalrito.components.discovering.event.details.data.SocialEventDetails
import com.zalrito.shared.models.translations.SocialEventCommentsTranslation
import com.zalrito.shared.models.translations.SocialEventDetailsTranslation
import com.zalrito.shared.models.translations.SocialEventRsvpTranslation
import mx.platacard.pagerindicator.PagerIndicator
import mx.platacard.pagerindicator.PagerIndicatorOrientation

@Composable
fun EventDetailsRoute(
    viewModel: EventDetailsViewModel,
    activeCommentsTexts: SocialEventCommentsTranslation,
    eventDetailsTexts: SocialEventDetailsTranslation,
    rsvpTexts: SocialEventRsvpTranslation,
    onBackClick: () -> Unit,
    onShareClick: () -> Unit,
) {
    // Each flow is collected as Compose state, so any emission recomposes the route. Whether
    // uiState.details is null decides which of the three screens is drawn.
    val uiState by viewModel.uiState.collectAsState()
    val commentsState by viewModel.commentsState.collectAsState()
    val currentUserProfile by viewModel.currentUserProfile.collectAsState()
    val reportError by viewModel.reportError.collectAsState()
    val activeCommentActionMode by viewModel.activeCommentActionModeId.collectAsState()
    val inboundDeepLink by viewModel.inboundDeepLink.collectAsState()
    val details = uiState.details

    // With no details, a non-null message selects the error screen and a null message selects the
    // loading row. Content is drawn only once details is non-null.
    if (details == null) {
        if (uiState.message != null) {
            // Retry clears the message before calling load. While details stays null and no new
            // message arrives, the next frame falls through to the loading row.
            AppEmptyState(
                message = uiState.message!!,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(dimensionResource(R.dimen.spacing_large)),
                onButtonClick = {
                    viewModel.clearMessage()
                    viewModel.load()
                },
                buttonName = ButtonName.RETRY,
            )
            // Returning here keeps the loading row below from also being composed under the error
            // screen.
            return
        }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_medium))
            ) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp))
                // When uiState has no loading message of its own, the comments translation's
                // loading text is shown instead.
                Text(uiState.loadingMessage ?: activeCommentsTexts.loading)
            }
        }
        return
    }

    // Most callbacks pass straight through to the view model. onPostReply reorders its arguments
    // into postComment(text, parentId). Both reply callbacks bind to loadMoreReplies, taking one
    // and two arguments. Deletion always passes eventDetailsCleanupOnRemove = false.
    // onViewCommentsClick only clears the active comment action mode.
    EventDetailsContent(
        details = details,
        activeCommentsTexts = activeCommentsTexts,
        eventDetailsTexts = eventDetailsTexts,
        rsvpTexts = rsvpTexts,
        isSubmittingComment = uiState.isSubmittingComment,
        currentUserId = currentUserProfile?.id,
        reportError = reportError,
        activeCommentActionModeId = activeCommentActionMode,
        inboundDeepLink = inboundDeepLink,
        onThreadTargetVisible = viewModel::clearDeepLink,
        onClearReportError = viewModel::clearReportError,
        onActiveCommentActionModeIdChange = viewModel::setActiveCommentActionModeId,
        onBackClick = onBackClick,
        onShareClick = onShareClick,
        onSetRsvp = { status -> viewModel.setRsvp(status) },
        onViewCommentsClick = {
            viewModel.setActiveCommentActionModeId(null)
        },
        onLoadMoreCommentsClick = viewModel::loadMoreComments,
        onPostComment = { text -> viewModel.postComment(text) },
        onLoadCommentReplies = viewModel::loadMoreReplies,
        onLoadMoreReplies = viewModel::loadMoreReplies,
        onPostReply = { parentId, text -> viewModel.postComment(text, parentId) },
        onDeleteComment = { commentId -> viewModel.deleteComment(commentId, eventDetailsCleanupOnRemove = false) },
        onReportContentResolved = { id, title -> viewModel.post(title) },
        onProposedCommentReasonTextResolved = viewModel::buildReportContentRequestBody,
        commentsState = commentsState,
    )
}

/**
 * Holds no state beyond the list scroll position and a pending reply scroll target. All data
 * arrives through parameters and every user action leaves through a callback.
 */
@Composable
private fun EventDetailsContent(
    details: SocialEventDetails,
    activeCommentsTexts: SocialEventCommentsTranslation,
    eventDetailsTexts: SocialEventDetailsTranslation,
    rsvpTexts: SocialEventRsvpTranslation,
    isSubmittingComment: Boolean,
    currentUserId: String?,
    reportError: String?,
    activeCommentActionModeId: String?,
    inboundDeepLink: SocialEventDeepLinkData?,
    onThreadTargetVisible: () -> Unit,
    onClearReportError: () -> Unit,
    onActiveCommentActionModeIdChange: (String?) -> Unit,
    onBackClick: () -> Unit,
    onShareClick: () -> Unit,
    onSetRsvp: (EventRsvpStatus) -> Unit,
    onViewCommentsClick: () -> Unit,
    onLoadMoreCommentsClick: () -> Unit,
    onPostComment: (String) -> Unit,
    onLoadCommentReplies: (String) -> Unit,
    onLoadMoreReplies: (String, String) -> Unit,
    onPostReply: (String, String) -> Unit,
    onDeleteComment: (String) -> Unit,
    onReportContentResolved: (String, String) -> Unit,
    onProposedCommentReasonTextResolved: (ReportReason, String, String?) -> String?,
    commentsState: EventDetailsCommentsState,
) {
    // One scroll state is shared by the list, the derived top-bar visibility,
    // KeepReplyTargetVisible and EventDetailsTopBar, so all four read the same position.
    val scrollState = rememberLazyListState()
    // These are per-comment maps keyed by comment id, read fresh on every recomposition. Lookups
    // below treat a missing key as false, empty or 0.
    val commentRepliesByCommentId = commentsState.commentRepliesByCommentId
    val commentReplyHasMoreById = commentsState.commentReplyHasMoreById
    val commentReplyLoadingByCommentId = commentsState.commentReplyLoadingByCommentId
    val commentReplyFetchFailedByCommentId = commentsState.commentReplyFetchFailedByCommentId
    val commentRepliesExpandedByCommentId = commentsState.commentRepliesExpandedByCommentId
    val commentReplyPageByCommentId = commentsState.commentReplyPageByCommentId
    val submittingReplyToParentId = commentsState.submittingReplyToParentId
    // Set to a parent comment id when one of its replies posts, and reset to null through
    // onConsumeReplyTarget. Plain remember keeps it across recompositions but not across
    // configuration changes.
    var commentReplyToScrollTo by remember { mutableStateOf<String?>(null) }
    // derivedStateOf recomposes readers only when the Boolean flips, not on every change of
    // firstVisibleItemIndex. The keys rebuild it when the header media changes. The header counts
    // as present when there is any photo or a non-blank video URL.
    val showTopBarByOffset by remember(details.photoUrls, details.videoUrl) {
        derivedStateOf {
            isScrolledPastEventHeader(
                hasHeaderPhoto = details.photoUrls.isNotEmpty() || !details.videoUrl.isNullOrBlank(),
                firstVisibleItemIndex = scrollState.firstVisibleItemIndex
            )
        }
    }
    // Blank ids collapse to null, so "  " gives null and " u1 " gives "u1". Only the eligibility
    // checks use this value; SocialCommentRow still gets the raw currentUserId.
    val selfId = currentUserId?.trim()?.takeIf { it.isNotEmpty() }

    // A null details.id returns from this function right here, so neither the list nor the top bar
    // below is composed for such an event.
    KeepReplyTargetVisible(
        scrollState = scrollState,
        eventId = details.id ?: return,
        commentReplyToScrollTo = commentReplyToScrollTo,
        commentsState = commentsState,
        onConsumeReplyTarget = { commentReplyToScrollTo = null },
    )

    // The Box stacks its children, and the top bar is declared after the LazyColumn, so the bar
    // draws over the list content.
    Box(modifier = Modifier.fillMaxSize().background(Color.White)) {
        LazyColumn(
            state = scrollState,
            contentPadding = PaddingValues(
                start = dimensionResource(R.dimen.spacing_large),
                end = dimensionResource(R.dimen.spacing_large),
                top = 0.dp,
                bottom = dimensionResource(R.dimen.spacing_extra_large),
            ),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_large))
        ) {
            // The header must stay item 0, because top-bar visibility is computed from
            // firstVisibleItemIndex. Inserting items above it would change when the bar appears.
            item {
                EventHeader(details.photoUrls, details.videoUrl, {})
            }

            item {
                Text(
                    text = details.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.spacing_large)),
                    color = AppRegularFontColor,
                    style = MaterialTheme.typography.headlineSmall,
                    fontFamily = FontFamily.Black,
                )
            }

            // Choosing an RSVP goes through onSetRsvp to viewModel.setRsvp. The new status shows
            // once details.rsvpStatus changes in uiState.
            item {
                SocialEventRsvpActions(
                    texts = rsvpTexts,
                    selectedRsvp = details.rsvpStatus,
                    attendanceCount = details.attendanceCount,
                    attendingProfileImages = details.attendingProfileImages,
                    onSelectRsvp = onSetRsvp,
                    onViewCommentsClick = onViewCommentsClick,
                )
            }

            item {
                // All five included sections are switched off, including rsvpActions, since the
                // item above already shows the RSVP row. Its attending shortcut sends
                // EventRsvpStatus.ATTENDING through the same onSetRsvp.
                SocialEventDetailsContent(
                    texts = eventDetailsTexts,
                    details = details,
                    onJoinChatClick = {},
                    onRsvpAttendingClick = { onSetRsvp(EventRsvpStatus.ATTENDING) },
                    include = SocialEventDetailsContentInclude(
                        arrivalQuickActions = false,
                        announcements = false,
                        eventInfoSectionHeader = false,
                        eventInfoSummaryRow = false,
                        rsvpActions = false,
                    ),
                )
            }

            item { HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = Color.LightGray) }

            // Attendance, date, address and map share one item. They scroll as a unit and are
            // separated by spacing_medium rather than the list's spacing_large.
            item {
                val location = details.location
                EventDetailLine(
                    text = details.attendanceCountText,
                    horizontalPadding = 0.dp,
                )
                Spacer(modifier = Modifier.size(dimensionResource(R.dimen.spacing_medium)))

                EventDetailLine(
                    text = details.dateRange,
                    horizontalPadding = 0.dp,
                )
                Spacer(modifier = Modifier.size(dimensionResource(R.dimen.spacing_medium)))

                EventDetailLine(
                    text = location.address,
                    horizontalPadding = 0.dp,
                )
                Spacer(modifier = Modifier.size(dimensionResource(R.dimen.spacing_medium)))

                // hasLocation is passed as true whatever location.imageUrls holds.
                MapPreviewCard(
                    list = location.imageUrls,
                    hasLocation = true,
                )
            }

            item { HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = Color.LightGray) }

            // Host label and card share one item, so the medium spacer sits between them rather
            // than list spacing.
            item {
                EventSectionLabel(
                    text = details.hostLabel,
                    horizontalPadding = 0.dp,
                )

                Spacer(modifier = Modifier.size(dimensionResource(R.dimen.spacing_medium))
                )

                HostCardView(
                    hostProfile = details.hostProfile,
                )
            }

            item { HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = Color.LightGray) }

            item {
                EventSectionLabel(text = activeCommentsTexts.commentsSection, horizontalPadding = 0.dp)
            }

            // Comment rows come from details.comments, not from commentsState. Keying items by
            // comment id keeps each row's remembered state attached to its comment when the list
            // changes, and LazyColumn requires those ids to be unique.
            val comments = details.comments
            items(comments.size, key = { comments[it].id }) { index ->
                val comment = comments[index]
                // A comment with no entry in the replies map gets an empty list.
                val replies = commentRepliesByCommentId[comment.id].orEmpty()
                Column(modifier = Modifier.fillMaxWidth()) {
                    // Every flag is a map lookup by this comment's id, compared to true so a
                    // missing entry means false. Loading state drives both isRepliesLoading and
                    // isLoadingMore. replyLoadAttempt defaults to 0. Load-more always passes the
                    // tag "event_details_reply_pagination" as its second argument. A successful
                    // reply stores the parent id so KeepReplyTargetVisible can scroll to it.
                    // hasActiveReplySubmit is true only for the comment whose id equals
                    // submittingReplyToParentId.
                    SocialCommentRow(
                        comment = comment,
                        canDelete = comment.isEligibleForViewerReportFlows(selfId),
                        canReply = comment.allowsReplies,
                        canReport = comment.isEligibleForViewerReportFlows(selfId),
                        onDelete = onDeleteComment,
                        onPostReply = onPostReply,
                        repliesSectionTranslation = activeCommentsTexts,
                        replyComposerPlaceholder = activeCommentsTexts.writeCommentPlaceholder,
                        onAuthorClick = {},
                        commentsTranslation = activeCommentsTexts,
                        currentUserId = currentUserId,
                        onReportContentResolved = onReportContentResolved,
                        onProposedCommentReasonTextResolved = onProposedCommentReasonTextResolved,
                        reportError = reportError,
                        onClearReportError = onClearReportError,
                        isReportResultDialogKey = comment.id,
                        activeActionModeSessionKey = activeCommentActionModeId,
                        onActiveActionModeSessionKeyChange = onActiveCommentActionModeIdChange,
                        onCommentEdited = {},
                        replies = replies,
                        isRepliesLoading = commentReplyLoadingByCommentId[comment.id] == true,
                        isLoadingMore = commentReplyLoadingByCommentId[comment.id] == true,
                        hasMoreReplies = commentReplyHasMoreById[comment.id] == true,
                        showReplyLoadError = commentReplyFetchFailedByCommentId[comment.id] == true,
                        refreshPrefetchedReplies = { commentId -> onLoadCommentReplies(commentId) },
                        initiallyExpanded = commentRepliesExpandedByCommentId.contains(comment.id),
                        replyLoadAttempt = commentReplyPageByCommentId[comment.id] ?: 0,
                        onCommentRepliesTriggerTapped = { parentId ->
                            onLoadCommentReplies(parentId)
                        },
                        onCommentRepliesTriggerHiddenToCollapsed = { _ -> },
                        onLoadMoreReplies = { commentId ->
                            onLoadMoreReplies(commentId, "event_details_reply_pagination")
                        },
                        onCommentRepliesPostedSuccession = { parentId ->
                            commentReplyToScrollTo = parentId
                        },
                        hasActiveReplySubmit = submittingReplyToParentId == comment.id,
                        allowMagicCommentEdit = false,
                    )

                    Spacer(modifier = Modifier.size(dimensionResource(R.dimen.spacing_medium)))
                }

                // The divider sits outside the Column but inside the same item, so every comment,
                // the last one included, ends with a line.
                HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = Color.LightGray)
            }

            item {
                // The link shows when the view model reports more comments or commentsActual holds
                // more than 3, and only if at least one comment is listed. A null commentsActual
                // counts as 0. With hasMoreComments false, 5 actual comments show the link and 2
                // hide it.
                if ((commentsState.hasMoreComments || (details.commentsActual?: emptyList()).size > 3)
                    && comments.isNotEmpty()) {
                    // Tapping calls onLoadMoreCommentsClick, which the route binds to
                    // viewModel.loadMoreComments. The clip comes before clickable so the ripple
                    // keeps the rounded corners.
                    Text(
                        text = activeCommentsTexts.viewAllComments,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(dimensionResource(R.dimen.corner_small)))
                            .clickable(onClick = onLoadMoreCommentsClick)
                            .padding(horizontal = 4.dp, vertical = dimensionResource(R.dimen.spacing_medium)),
                        color = AppRegularFontColor,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }

            item {
                // isSubmitting mirrors uiState.isSubmittingComment from the route.
                SocialCommentComposer(
                    value = "",
                    onValueChange = {},
                    onSubmit = { },
                    placeholder = activeCommentsTexts.writeCommentPlaceholder,
                    isSubmitting = isSubmittingComment,
                )
            }
        }

        val topBarText = details.name

        // Composed after the LazyColumn inside the Box, so it draws on top. It is shown or hidden
        // only through topBarVisible.
        EventDetailsTopBar(
            scrollState = scrollState,
            topBarVisible = showTopBarByOffset,
            topBarText = topBarText,
            onBackClick = onBackClick,
        )
    }
}

/**
 * Draws a top bar over the list whose background and title fade together with one animated alpha.
 * The back icon is not faded and stays visible while the bar is composed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EventDetailsTopBar(
    scrollState: LazyListState,
    topBarVisible: Boolean,
    topBarText: String,
    onBackClick: () -> Unit,
) {
    // The alpha animates between 0 and 1 whenever topBarVisible flips, rather than jumping.
    val topBarAlpha by animateFloatAsState(targetValue = if (topBarVisible) 1f else 0f)

    // A blank title skips the whole TopAppBar, back button included.
    if (topBarText.isNotBlank())
        TopAppBar(
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.White.copy(alpha = topBarAlpha),
            ),
            title = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = dimensionResource(R.dimen.spacing_small))
                        .graphicsLayer { alpha = topBarAlpha },
                ) {
                    // One line only, so a long event name is cut with an ellipsis instead of
                    // growing the bar.
                    Text(
                        text = topBarText,
                        style = MaterialTheme.typography.headlineSmall,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Black,
                        color = AppRegularFontColor,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            },
            navigationIcon = {
                IconButton(onClick = onBackClick) {
                    Icon(painter = painterResource(R.drawable.ic_back), contentDescription = null)
                }
            }
        )
}

private val PAGER_INACTIVE_DOT = Color.White.copy(alpha = 0.4f)

/**
 * A bold, full-width text label used for section titles such as the host and comments headings.
 */
@Composable
fun EventSectionLabel(
    text: String,
    horizontalPadding: Dp,
) = Text(
    text = text,
    modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding),
    color = AppRegularFontColor,
    fontWeight = FontWeight.Bold,
)

/**
 * A single grey text row that becomes clickable only when onClick is given.
 */
@Composable
private fun EventDetailLine(
    text: String,
    horizontalPadding: Dp,
    onClick: (() -> Unit)? = null,
) {
    // clickable comes before padding, so the touch area also covers the horizontal padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            color = Color.DarkGray,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

/**
 * Scrolls to a newly posted comment when commentsState.scrollToNewPostIndex is greater than 1. The
 * item is placed settledTopPad below the top edge of the list.
 */
@Composable
private fun ScrollToNewCommentOnPost(
    scrollState: LazyListState,
    commentsState: EventDetailsCommentsState,
    settledTopPad: Dp,
) {
    // Converted to pixels with the current density, so 16.dp at density 2 gives 32f.
    val settledTopPadPx = with(LocalDensity.current) { settledTopPad.toPx() }
    val scrollToNewPostIndex = commentsState.scrollToNewPostIndex
    // A null index, or one of 0 or 1, composes nothing and starts no scroll.
    if (scrollToNewPostIndex == null || scrollToNewPostIndex <= 1) return

    // Keyed on Unit, the effect runs once each time this composable enters composition. It does
    // not run again when the index changes while it stays composed.
    LaunchedEffect(Unit) {
        // Targets the item after the reported index. An index of 5 scrolls to item 6.
        val focusBelowPlusOne = scrollToNewPostIndex + 1
        scrollState.scrollToItem(0)
        // A negative scrollOffset moves the item down from the top. With the 32px example, item 6
        // ends 32px below the list's top edge.
        scrollState.scrollToItem(
            index = focusBelowPlusOne.coerceAtLeast(1),
            scrollOffset = -settledTopPadPx.toInt()
        )
    }
}
