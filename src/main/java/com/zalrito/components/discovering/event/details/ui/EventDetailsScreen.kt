/*
 * Renders the event details screen from the view model's screen state: a spinner while loading, a
 * reconnect screen on error, and once loaded a scrolling list of event sections and comments under
 * an overlaid back-button top bar. The route and the content share one LazyListState, so the top
 * bar collapses from the same scroll position that the content reads. Derived states read the
 * list's layout and move two overlays at the bottom: a pinned RSVP bar once the inline action item
 * has scrolled off the top, and a comment composer that slides up as the action item rises past
 * the bottom edge. Effects keyed on the comments state scroll the list after a comment is posted
 * and keep a reply target above the composer while its height changes. The last part of the file
 * builds the address, header, video and gallery pieces and the pure functions that the float and
 * reveal decisions are based on.
 */
package com.zalrito.components.discovering.event.details.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zalrito.R
import com.zalrito.activity.ImageGalleryActivity
import com.zalrito.components.discovering.event.comments.ui.CommentComposer
import com.zalrito.components.discovering.event.comments.ui.ComposerState
import com.zalrito.components.discovering.event.details.data.SocialEventDetails
import com.zalrito.components.generic.ReconnectScreen
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.color.ic
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.shared.models.translations.SocialEventCommentsTranslation
import com.zalrito.shared.models.translations.SocialEventDetailsTranslation
import com.zalrito.shared.models.translations.SocialEventRsvpTranslation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withTimeoutOrNull
import mx.platacard.pagerindicator.PagerIndicator
import mx.platacard.pagerindicator.PagerIndicatorOrientation

/**
 * Public key with the same string as the private EVENT_ACTION_KEY that the inline action item is
 * registered under.
 */
const val EVENT_ACTION_ITEM_KEY = "event-action"
private const val KEYBOARD_SETTLE_MILLIS = 250L
private const val POSTED_REPLY_RECHECK_MILLIS = 100L
private const val POSTED_REPLY_SETTLE_MILLIS = 1000L
/**
 * Outer padding and vertical spacing of the RSVP/CTA column, both inline and in the pinned bar.
 */
private val EVENT_ACTION_PADDING = 15.dp
/**
 * Translucent white (ARGB with partial alpha) for the pager dots of photos not currently shown.
 */
private val PAGER_INACTIVE_DOT = Color(0x66FFFFFF)

@Composable
fun EventDetailsRoute(
    viewModel: EventDetailsViewModel,
    commentsTranslation: SocialEventCommentsTranslation,
    detailsTranslation: SocialEventDetailsTranslation,
    rsvpTranslation: SocialEventRsvpTranslation,
    onEventLoaded: () -> Unit,
    onBack: () -> Unit
) {
    // Each new screen state from the view model recomposes the route and picks one of the three
    // branches below.
    val screenState by viewModel.screenState.collectAsState()
    // Saveable, so the flag survives activity recreation and onEventLoaded is not called a second
    // time after a rotation.
    var eventViewReported by rememberSaveable { mutableStateOf(false) }

    // Report the event view only once, the first time the event is loaded.
    LaunchedEffect(screenState) {
        // Keyed on screenState, so the check runs again on every state change, but the flag lets
        // the callback fire at most once.
        if (screenState is EventDetailsScreenState.Loaded && eventViewReported == false) {
            eventViewReported = true
            onEventLoaded()
        }
    }

    val listState = rememberLazyListState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.ic(ICColorToken.BgToken(ICColorToken.Bg.primary))),
        contentAlignment = Alignment.TopStart
    ) {
        // Each branch draws its content first and the top bar last, so inside this Box the top bar
        // is drawn over the content.
        when (val state = screenState) {
            EventDetailsScreenState.Loading -> {
                EventDetailsLoadingIndicator()
                // With hasHeaderPhoto false the bar counts as collapsed right away, so its solid
                // background and back button show while there is no content.
                EventDetailsTopBar(listState, false, null, onBack)
            }

            EventDetailsScreenState.Error -> {
                // Retrying is delegated to the view model, which should move the state back
                // through Loading.
                ReconnectScreen(viewModel::retry)
                EventDetailsTopBar(listState, false, null, onBack)
            }

            is EventDetailsScreenState.Loaded -> {
                val details = state.details

                EventDetailsContent(
                    details = details,
                    viewModel = viewModel,
                    commentsTranslation = commentsTranslation,
                    detailsTranslation = detailsTranslation,
                    rsvpTranslation = rsvpTranslation,
                    listState = listState
                )
                // The top bar collapses from the same listState the content scrolls. Without a
                // header it is collapsed from the start.
                EventDetailsTopBar(
                    listState = listState,
                    hasHeaderPhoto = state.details.hasHeader(),
                    title = state.details.name,
                    onBack = onBack
                )
            }
        }

    }
}




/**
 * Must equal the literal key given to the inline action item in eventDetailsItems. The sticky and
 * reveal states find that item in visibleItemsInfo by this key.
 */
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
    // The State holder itself is passed on to eventDetailsItems, while the delegated value is used
    // for the phase, composer and reply target here.
    val commentsStateHolder = viewModel.commentsState.collectAsState()
    val commentsState by commentsStateHolder
    val rsvpState = viewModel.rsvpState.collectAsState()
    // Pages in more comments as the list scrolls toward its end.
    LoadMoreCommentsOnScroll(listState, viewModel::loadMoreComments)
    val floatingBars = details.hasHeader()
    val context = LocalContext.current
    // Height that the collapsed top bar covers: the status bar inset plus the toolbar dimension.
    // It is also the minimum distance from the top used by the scroll-to-comment effects.
    val contentTopOffset =
        with(WindowInsets.statusBars.asPaddingValues()) {
            calculateTopPadding() + dimensionResource(R.dimen.event_details_toolbar_height)
        }
    // With a header photo or video the list starts under the transparent bar, so no top padding.
    // Without one, the content starts below the bar.
    val dynamicTopInset = if (floatingBars) 0.dp else contentTopOffset
    val applies = showsApplication(details.attendanceMode)
    val cta = eventCta(details.buttonLabel, details.website, details.attendanceMode)
    // The action item and the pinned bar exist when there is an RSVP control or a CTA button, or
    // both.
    val showRsvp = applies || cta != null
    // One composable lambda renders the actions both inline in the list and in the pinned bar, so
    // both show the same RSVP state.
    val rsvpActions: @Composable () -> Unit = {
        eventDetailsContentBody(
            showRsvp = applies,
            rsvpTranslation = rsvpTranslation,
            detailsTranslation = detailsTranslation,
            model = viewModel,
            cta = cta,
            rsvpState = rsvpState,
        )
    }
    // Header item (only when present) plus the info column. This equals the index of the action
    // item, so the index fallbacks below treat first-visible >= this as "action scrolled above".
    val leadingItemCount = (if (floatingBars) 1 else 0) + 1
    val density = LocalDensity.current
    // rememberUpdatedState gives a State whose reads inside the derivedStateOf blocks below are
    // tracked, so a keyboard change recomputes them even though the keyboard is not a remember
    // key.
    val imeVisible by rememberUpdatedState(WindowInsets.ime.getBottom(density) > 0)
    val commentsLoaded = commentsState.phase == CommentsPhase.Loaded
    // Measured height of the comment composer, 0 until it has been laid out.
    var bottomInsetPx by remember { mutableStateOf(0) }
    // Bottom padding is never less than the reserved bar height. Once the composer is measured
    // taller, its real height is used, so the last comment can scroll clear of it.
    val bottomInset = maxOf(EVENT_BOTTOM_BAR_RESERVED_HEIGHT, with(density) { bottomInsetPx.toDp() })
    // Divisor for the reveal fraction. Before the composer is first measured it uses the fallback
    // height in pixels, so the division never uses zero.
    val paddingBottomPx =
        if (bottomInsetPx > 0) bottomInsetPx else with(density) { EVENT_COMPOSER_FALLBACK_HEIGHT.roundToPx() }
    // Bottom edge of the inline RSVP item, or null while it is not on screen.
    val lastVisibleItemBottom = remember(listState) {
        {
            // Reading layoutInfo inside this lambda, when it is called from derivedStateOf,
            // subscribes the derived state to every new list layout.
            listState.layoutInfo.visibleItemsInfo
                .firstOrNull { it.key == EVENT_ACTION_KEY }
                ?.let { it.offset + it.size }
        }
    }
    // Shows the pinned RSVP bar only once the inline action item has left through the top, so the
    // two copies are never both on screen.
    val canShowSticky by remember(leadingItemCount, showRsvp) {
        derivedStateOf {
            // While the keyboard is open the pinned bar is hidden, leaving room for the composer.
            if (!showRsvp || imeVisible) return@derivedStateOf false
            // Action item not laid out: it is either above or below the viewport, and the first
            // visible index decides. E.g. with a header, leadingItemCount is 2, and first visible
            // index 3 means the action is above.
            val bottom = lastVisibleItemBottom()
                ?: return@derivedStateOf listState.firstVisibleItemIndex >= leadingItemCount
            // True once the item's bottom edge is at or above the viewport's start offset, meaning
            // it has fully scrolled out at the top.
            bottom <= listState.layoutInfo.viewportStartOffset
        }
    }
    // Reveal progress of the comment composer, from 0 (hidden) to 1 (fully shown).
    val stickyAlpha = remember(leadingItemCount, showRsvp, commentsLoaded, paddingBottomPx) {
        // The composer stays hidden until comments have loaded, and shows fully while the keyboard
        // is up so the field being typed in stays visible.
        derivedStateOf {
            if (!commentsLoaded) return@derivedStateOf 0f
            if (imeVisible) return@derivedStateOf 1f
            val bottom = if (showRsvp) lastVisibleItemBottom() else null
            if (bottom == null) {
                // Action item not on screen, or no action at all: fully shown once the list is
                // past the leading items, hidden otherwise.
                return@derivedStateOf if (listState.firstVisibleItemIndex >= leadingItemCount) 1f else 0f
            }
            // Pixels between the action item's bottom and the viewport end. E.g. viewport end
            // 2000, item bottom 1900 and paddingBottomPx 200 give 100/200 = 0.5. The fraction is
            // clamped, so an item still below the edge gives 0.
            val overflow = listState.layoutInfo.viewportEndOffset - bottom
            (overflow.toFloat() / paddingBottomPx).coerceIn(0f, 1f)
        }
    }
    // The composer Box enters composition only when some of it is revealed. Its first measurement
    // therefore happens only then, and bottomInsetPx stays 0 before that.
    val showsSticky by remember(stickyAlpha) { derivedStateOf { stickyAlpha.value > 0f } }
    // Watches composer state transitions and scrolls to the posted comment's location when a
    // submit finishes.
    ScrollToNewCommentOnPost(
        listState = listState,
        commentsState = commentsState,
        topBarInset = contentTopOffset,
    )
    // Written by the comments section through the callback passed as commentsCount, and read
    // lazily by KeepReplyTargetVisible as the body height to keep above the bottom padding.
    val replyTargetOffsetPx = remember { mutableIntStateOf(0) }
    val visibleReplyTargetId = commentsState.replyTarget?.commentId
    val replyTargetOffset = remember { { replyTargetOffsetPx.intValue } }
    // Does nothing while no reply target is set. A new target restarts its effect.
    KeepReplyTargetVisible(listState, visibleReplyTargetId, contentTopOffset, replyTargetOffset)

    Column(modifier = Modifier.fillMaxSize()) {
        // Weighted Box, so the list and both overlays share the same area and the overlays can be
        // aligned to its bottom edge.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(top = dynamicTopInset, bottom = bottomInset),
            ) {
                // Item order here sets the indices that leadingItemCount and the fallback checks
                // above depend on.
                eventDetailsItems(
                    hasHeader = floatingBars,
                    hasActions = showRsvp,
                    details = details,
                    translation = detailsTranslation,
                    context = context,
                    commentsTranslation = commentsTranslation,
                    model = viewModel,
                    actionContent = rsvpActions,
                    commentsState = commentsStateHolder,
                    commentsCount = replyTargetOffsetPx,
                )
            }

            // RSVP actions pinned to the bottom, with a divider on top. They rise by the composer's
            // revealed height, so the composer below never covers them.
            if (canShowSticky) {
                // Translation moves only the drawing, not the layout. With alpha 0.5 and a 200px
                // composer, the bar is drawn 100px higher.
                Box(
                    modifier = Modifier.align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .graphicsLayer { translationY = -stickyAlpha.value * bottomInsetPx }
                        .background(Color.ic(ICColorToken.BgToken(ICColorToken.Bg.primary))),
                ) {
                    rsvpActions()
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
                // Declared after the RSVP bar, so it is drawn over it. onSizeChanged comes before
                // graphicsLayer, so the measured height ignores the slide offset.
                Box(
                    modifier = Modifier.align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .onSizeChanged { bottomInsetPx = it.height }
                        .graphicsLayer { translationY = (1f - stickyAlpha.value) * size.height }
                        .background(Color.ic(ICColorToken.BgToken(ICColorToken.Bg.primary)))
                        .padding(start = EVENT_SIDE_MARGIN, end = EVENT_SIDE_MARGIN, bottom = 8.dp),
                ) {
                    // All composer events go straight to the view model. The composer state it
                    // shows is the one ScrollToNewCommentOnPost watches for the end of a submit.
                    CommentComposer(
                        state = commentsState.composerState,
                        translation = commentsTranslation,
                        replyTarget = commentsState.replyTarget,
                        onCancelReply = viewModel::cancelReply,
                        onStateChanged = viewModel::onComposerStateChanged,
                        onSubmit = viewModel::submitComment,
                    )
                }
            }
        }
    }
}

/** Horizontal margin of the event content blocks. */

/**
 * Builds the scroll content: header, date, title, location, description, actions, people, address, and the comments.
 * The header is omitted entirely when [hasHeader] is false; the actions block is omitted entirely when [hasActions] is false.
 */
@Suppress("LongParameterList")
private fun LazyListScope.eventDetailsItems(
    hasHeader: Boolean,
    hasActions: Boolean,
    details: SocialEventDetails,
    translation: SocialEventDetailsTranslation,
    context: Context,
    commentsTranslation: SocialEventCommentsTranslation,
    model: EventDetailsViewModel,
    actionContent: @Composable () -> Unit,
    commentsState: State<EventDetailsCommentsState>,
    commentsCount: MutableIntState
) {
    // The header is item 0 when present. isScrolledPastEventHeader relies on that when it checks
    // firstVisibleItemIndex > 0.
    if (hasHeader) {
        item { EventHeader(details.photos, details.videoUrl) { openPhotoGallery(context, details.photos, it) } }
    }
    item {
        Column(
            modifier = Modifier.padding(start = EVENT_SIDE_MARGIN, top = 15.dp, bottom = 0.dp, end = EVENT_SIDE_MARGIN),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each text line in this column is shown only when its formatter returns a non-null
            // string, so missing data drops the line instead of leaving a gap.
            formatEventDateRange(details.startDatetime, details.endDatetime)?.let {
                TokenText(
                    text = AnnotatedString(it.uppercase()),
                    fontToken = ICFontToken.BodyToken(ICFontToken.Body.emphasisSmall),
                    colorToken = ICColorToken.FeedbackToken(ICColorToken.Feedback.secondary),
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                )
            }
            details.name?.let {
                TokenText(
                    text = AnnotatedString(it.uppercase()),
                    fontToken = ICFontToken.DisplayToken(ICFontToken.Display.card),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                    textAlign = TextAlign.Start,
                    modifier = Modifier.padding(top = 5.dp)
                )
            }
            formatEventSubtitle(details.city, details.location)?.let {
                TokenText(
                    text = AnnotatedString(it),
                    fontToken = ICFontToken.BodyToken(ICFontToken.Body.base),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
                    textAlign = TextAlign.Start,
                    modifier = Modifier.padding(top = 5.dp)
                )
            }
            formatEventDescriptionHtml(details.description)?.let { normalized ->
                EventSectionLabel(translation.descriptionTitleText, topPadding = 30.dp)
                // Building the annotated description is remembered per normalized HTML string, so
                // recomposing the item does not parse it again.
                val annotatedDescription = remember(normalized) { eventDescriptionAnnotated(normalized) }
                TokenText(
                    text = annotatedDescription,
                    fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.body),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                    textAlign = TextAlign.Start,
                    modifier = Modifier.padding(top = 10.dp)
                )
            }
        }
    }
    // This literal must stay equal to EVENT_ACTION_KEY, or the layout lookups that decide the
    // pinned bar and the composer reveal never find the item.
    if (hasActions) {
        item(key = "event-action") { actionContent() }
    }
    attendeesSection(details.attendees, translation)
    organizerSection(details.organizer, translation)
    addressSection(
        translation,
        formatEventAddressBlock(details.city, details.address, details.postcode),
        details.phone,
        details.email,
        context
    )

    // Comment items are added only in the Loaded phase. In Hidden or Loading the list ends with
    // the address block.
    when (commentsState.value.phase) {
        CommentsPhase.Hidden, CommentsPhase.Loading -> Unit
        CommentsPhase.Loaded -> commentsSection(
            commentsState.value,
            commentsTranslation,
            { commentsCount.intValue = it },
            model::startReply
        )
    }
}

@Composable
private fun EventDetailsLoadingIndicator() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = Color.ic(ICColorToken.FeedbackToken(ICColorToken.Feedback.primary)))
    }
}

/**
 * Horizontal margin shared by the info column, the address block and the composer padding.
 */
val EVENT_SIDE_MARGIN = 20.dp
/**
 * Minimum bottom content padding for the list, used while the composer is unmeasured or shorter
 * than this.
 */
val EVENT_BOTTOM_BAR_RESERVED_HEIGHT = 88.dp
/**
 * Composer height assumed for the reveal fraction before the composer has reported its real size.
 */
val EVENT_COMPOSER_FALLBACK_HEIGHT = 66.dp

/**
 * Decides from plain layout numbers whether the action should float. It is false with no action,
 * with the keyboard open, or when no item is visible.
 */
fun shouldFloatAction(
    hasAction: Boolean,
    imeVisible: Boolean,
    actionIndex: Int,
    actionBottom: Int?,
    lastVisibleIndex: Int?,
    viewportBottom: Int,
): Boolean {
    if (!hasAction || imeVisible || lastVisibleIndex == null) return false
    // Measured action: it floats when its bottom is at or below the viewport bottom, e.g. bottom
    // 2050 with viewport 2000 gives true.
    if (actionBottom != null) return actionBottom >= viewportBottom
    // Unmeasured action: it floats only when it lies after the last visible item, e.g. action
    // index 2 and last visible 1 gives true, while an action above the viewport gives false.
    return actionIndex > lastVisibleIndex
}

// Fraction of the composer revealed as the inline action scrolls up past the viewport bottom.
fun composerRevealProgress(
    commentsLoaded: Boolean,
    hasAction: Boolean,
    imeVisible: Boolean,
    actionBottom: Int?,
    viewportBottom: Int,
    composerHeight: Int,
    actionAbove: Boolean,
): Float {
    // Composer reveal fraction from layout numbers. It is 0 before comments load, and 1 when there
    // is no action, the keyboard is up, or the action is already above the viewport.
    if (!commentsLoaded) return 0f
    if (!hasAction || imeVisible || actionAbove) return 1f
    // Action below the viewport and unmeasured: nothing revealed yet.
    if (actionBottom == null) return 0f
    // Without a positive composer height, the fraction would divide by zero, so the answer is all
    // or nothing: 1 once the action bottom is above the viewport bottom.
    if (composerHeight <= 0) return if (actionBottom < viewportBottom) 1f else 0f
    // E.g. viewport bottom 2000, action bottom 1850 and composer height 300 give 150/300 = 0.5,
    // clamped to the range 0 to 1.
    return ((viewportBottom - actionBottom).toFloat() / composerHeight).coerceIn(0f, 1f)
}

/**
 * A header item is shown when there is at least one photo or a video URL.
 */
fun SocialEventDetails.hasHeader(): Boolean = photos.isNotEmpty() || videoUrl != null

@Composable
private fun EventDetailsTopBar(
    listState: LazyListState,
    hasHeaderPhoto: Boolean,
    title: String?,
    onBack: () -> Unit,
) {
    val toolbarHeight = dimensionResource(R.dimen.event_details_toolbar_height)
    // Re-derived only when the first visible index changes, so scrolling within one item does not
    // recompose the bar.
    val collapsed by remember(hasHeaderPhoto) {
        derivedStateOf { isScrolledPastEventHeader(hasHeaderPhoto, listState.firstVisibleItemIndex) }
    }
    // Animates between 0 and 1 when the collapsed flag flips, so the icon tint fades instead of
    // switching.
    val progress by animateFloatAsState(
        targetValue = if (collapsed) 1f else 0f,
        label = "eventDetailsToolbarProgress",
    )
    val toolbarColor = Color.ic(ICColorToken.BgToken(ICColorToken.Bg.primary))
    // Icon tint goes from the secondary color over the header to the primary color on the solid
    // bar.
    val iconColor = lerp(
        start = Color.ic(ICColorToken.IconToken(ICColorToken.Icon.secondary)),
        stop = Color.ic(ICColorToken.IconToken(ICColorToken.Icon.primary)),
        fraction = progress,
    )

    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // The solid background and the centered title exist only while collapsed. Over a header,
        // only the back button is drawn.
        if (collapsed) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + toolbarHeight)
                    .background(toolbarColor),
            )
            if (title != null) {
                TokenText(
                    text = AnnotatedString(title),
                    fontToken = ICFontToken.TitleToken(ICFontToken.Title.base),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .statusBarsPadding()
                        .height(toolbarHeight)
                        .wrapContentHeight(Alignment.CenterVertically)
                        .padding(horizontal = 56.dp),
                )
            }
        }
        // Top padding centers the 38dp button in the toolbar height, e.g. a 56dp toolbar would
        // give 9dp above it.
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .statusBarsPadding()
                .padding(start = 15.dp, top = (toolbarHeight - 38.dp) / 2)
                .size(38.dp),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                tint = iconColor,
            )
        }
    }
}


@Composable
private fun eventDetailsContentBody(
    showRsvp: Boolean,
    rsvpTranslation: SocialEventRsvpTranslation,
    detailsTranslation: SocialEventDetailsTranslation,
    model: EventDetailsViewModel,
    cta: EventCta?,
    rsvpState: State<EventDetailsRsvpState>,
) {
    Column(
        modifier = Modifier.padding(EVENT_ACTION_PADDING),
        verticalArrangement = Arrangement.spacedBy(EVENT_ACTION_PADDING),
        horizontalAlignment = Alignment.Start
    ) {
        // The RSVP control appears only for events that take applications. The CTA button below is
        // shown on its own whenever a CTA exists.
        if (showRsvp) {
            RsvpControl(
                rsvpState.value,
                rsvpTranslation,
                detailsTranslation,
                remember(model) { model::apply },
                remember(model) { model::leave }
            )
        }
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

// Keeps the item keyed by targetId scrolled above the bottom padding while the viewport or body height changes.
@Composable
private fun KeepReplyTargetVisible(state: LazyListState, targetId: String?, topBarInset: Dp, bodyHeight: () -> Int) {
  // Leaving here removes the LaunchedEffect from composition, which cancels any scrolling it
  // started for an earlier target.
  if (targetId == null) return

  val topBarInsetPx = with(LocalDensity.current) { topBarInset.roundToPx() }

  LaunchedEffect(targetId) {
    // The index is taken only if the target is on screen when the reply starts. If it is not
    // visible, this effect does nothing for that target.
    val initialIndex = state.layoutInfo.visibleItemsInfo.firstOrNull { it.key == targetId }?.index ?: return@LaunchedEffect

    // Emits whenever the viewport end, the bottom padding or the reported body height changes.
    // collectLatest cancels a scroll still running when a newer value arrives. keepItemTopVisible
    // false lets the item's top go under the bar if needed.
    snapshotFlow { Triple(state.layoutInfo.viewportEndOffset, state.layoutInfo.afterContentPadding, bodyHeight()) }.collectLatest { (_, _, height) ->
      state.scrollItemAboveBottomPadding(key = targetId, index = initialIndex, topBarInsetPx = topBarInsetPx, bodyHeight = height, keepItemTopVisible = false)
    }
  }
}

// Scrolls the replied comment, once it is laid out, above the bottom padding.
private suspend fun scrollToRepliedComment(
    listState: LazyListState,
    repliedCommentId: String,
    topBarInsetPx: Int,
) {
    // Does nothing when the replied comment is not visible. The caller's timeout also bounds how
    // long the animated scroll may run.
    val index = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == repliedCommentId }?.index ?: return
    listState.scrollItemAboveBottomPadding(
        key = repliedCommentId,
        index = index,
        topBarInsetPx = topBarInsetPx,
        bodyHeight = 0,
    )
}

/**
 * Scrolls so the item, or its first bodyHeight pixels, ends above the bottom content padding. With
 * keepItemTopVisible, the scroll is capped so its top stays below the top padding.
 */
private suspend fun LazyListState.scrollItemAboveBottomPadding(key: Any?, index: Int, topBarInsetPx: Int, bodyHeight: Int, keepItemTopVisible: Boolean = true) {
  val visibleItem = layoutInfo.visibleItemsInfo.firstOrNull { it.key == key }

  if (visibleItem == null) {
    // Off-screen item: it is placed this far below the viewport start. E.g. viewport end 2000,
    // bottom padding 240 and body 300 give 1460, which is larger than a 180px top bar inset.
    val minFirstItemScrollOffset = maxOf(topBarInsetPx, layoutInfo.viewportEndOffset - layoutInfo.afterContentPadding - bodyHeight)
    // A negative scroll offset puts the item below the first visible position instead of above it.
    return animateScrollToItem(index = index, scrollOffset = -minFirstItemScrollOffset)
  }

  // A positive body height limits how much of the item must be visible. Zero means the whole item.
  val replyHeight = when {
    bodyHeight > 0 -> minOf(bodyHeight, visibleItem.size)
    else -> visibleItem.size
  }
  val visibleBottom = visibleItem.offset + replyHeight
  // Pixels of the item below the padding edge. E.g. offset 1700, height 400, viewport end 2000 and
  // padding 240 give 2100 - 1760 = 340.
  val hiddenBelow = visibleBottom - (layoutInfo.viewportEndOffset - layoutInfo.afterContentPadding)
  // Already fully above the bottom padding, so nothing scrolls.
  if (hiddenBelow <= 0) return

  val nonVisualTopPadding = layoutInfo.beforeContentPadding
  // Most the list may scroll before the item's top would reach the top content padding. E.g.
  // offset 1700 with 180 top padding gives 1520.
  val maxScroll = visibleItem.offset - nonVisualTopPadding
  // With the cap, the example above scrolls min(340, 1520) = 340. Without it, the whole hidden
  // amount is scrolled. A negative cap becomes 0.
  val delta = if (keepItemTopVisible) minOf(hiddenBelow, maxScroll).coerceAtLeast(0) else hiddenBelow

  animateScrollBy(delta.toFloat())
}

// Once a comment has been posted, scrolls to the replied comment or to the start of the comments section.
@Composable
private fun ScrollToNewCommentOnPost(
    listState: LazyListState,
    commentsState: EventDetailsCommentsState,
    topBarInset: Dp,
) {
    val density = LocalDensity.current
    // The top bar inset in pixels, used as the distance from the top at which the comments section
    // start is placed.
    val diameterPx = with(density) { topBarInset.roundToPx() }
    // Both values persist across effect restarts. They carry the previous composer state and the
    // reply target seen while submitting.
    val wasSubmittingComment = remember { mutableStateOf(false) }
    val repliedCommentId = remember { mutableStateOf<String?>(null) }
    val composerState = commentsState.composerState
    LaunchedEffect(composerState) {
        // A submit is treated as finished when the previous composer state was Submitting and the
        // current one is Idle.
        val justSubmittedComment =
            wasSubmittingComment.value && composerState is ComposerState.Idle
        // A finished submit with no recorded reply target is a top-level comment, so the fallback
        // scroll to the comments section start applies.
        val justSubmittedFallbackComment = justSubmittedComment && repliedCommentId.value == null
        val pendingRepliedCommentId =
            repliedCommentId.value.takeIf { justSubmittedComment }
        val submittingComment = composerState is ComposerState.Submitting
        // The reply target is recorded only while Submitting, so it is still known after the view
        // model has cleared the target.
        if (submittingComment) {
            repliedCommentId.value = commentsState.replyTarget?.commentId
        }
        wasSubmittingComment.value = submittingComment

        if (pendingRepliedCommentId != null) {
            // Waits two frames so the list has laid out the new comment before its position is
            // looked up.
            withFrameNanos {}
            withFrameNanos {}
            // Caps the scroll at one second. A timeout ends it quietly, with a null result.
            withTimeoutOrNull(1000L) {
                scrollToRepliedComment(
                    listState = listState,
                    repliedCommentId = pendingRepliedCommentId,
                    topBarInsetPx = diameterPx,
                )
            }
        }
        // Top-level comment: after two frames, the list scrolls so the comments section start sits
        // just below the top bar.
        if (justSubmittedFallbackComment) {
            withFrameNanos {}
            withFrameNanos {}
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


/**
 * Event details screen pieces: the address block with its tappable phone and mail lines,
 * the section label, the detail line, and helpers that open dialer, mail and photo
 * gallery intents.
 */


/** Address block: section title, address line and clickable phone / email lines when present. */
private fun LazyListScope.addressSection(
    translation: SocialEventDetailsTranslation,
    address: String?,
    phone: String?,
    email: String?,
    context: Context,
) {
    // The whole block is a single list item, so the title, address and contact lines scroll as
    // one.
    item {
        val itemWrapperModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = EVENT_SIDE_MARGIN, vertical = 0.dp)
        Column(
            modifier = itemWrapperModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The section title is added even when the address, phone and email are all null.
            EventSectionLabel(text = translation.addressTitleText, topPadding = 30.dp)
            address?.let { EventDetailLine(text = it, topPadding = 10.dp) }
            // The tap handler is remembered per context and value, so the line keeps the same
            // onClick while both stay the same.
            phone?.let { phoneValue ->
                val onTap = remember(context, phoneValue) {
                    {
                        openUri(context, Intent.ACTION_DIAL, phoneDialUri(phoneValue))
                    }
                }
                EventDetailLine(text = phoneValue, topPadding = 5.dp, onClick = onTap)
            }
            email?.let { emailValue ->
                val onTap = remember(context, emailValue) {
                    {
                        openUri(context, Intent.ACTION_SENDTO, mailtoUri(emailValue))
                    }
                }
                EventDetailLine(text = emailValue, topPadding = 5.dp, onClick = onTap)
            }
        }
    }
}

/** Uppercase section label in the secondary text color. */
@Composable
fun EventSectionLabel(text: String, topPadding: Dp) {
    val sectionLabelModifier = Modifier.padding(top = topPadding)
    TokenText(
        text = AnnotatedString(text.uppercase()),
        fontToken = ICFontToken.LabelToken(ICFontToken.Label.section),
        colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
        textAlign = TextAlign.Start,
        modifier = sectionLabelModifier,
    )
}

/** Body text line; shown in the interactive color and clickable when [onClick] is set. */
@Composable
private fun EventDetailLine(text: String, topPadding: Dp, onClick: (() -> Unit)? = null) {
    // clickable comes after padding, so the top padding is outside the touch area and only the
    // text is tappable.
    val lineModifier = Modifier.padding(top = topPadding).then(
        if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    )
    TokenText(
        text = AnnotatedString(text),
        fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.body),
        colorToken = ICColorToken.TextToken(
            if (onClick != null) ICColorToken.Text.interactive else ICColorToken.Text.primary
        ),
        textAlign = TextAlign.Start,
        modifier = lineModifier,
    )
}

/** Starts an activity for [action] and [uri]; failures such as a missing handler are ignored. */
private fun openUri(context: Context, action: String, uri: String) {
    runCatching {
        context.startActivity(Intent(action, Uri.parse(uri)))
    }
}

/** Opens the image gallery for [photos] starting at [index], with a fade transition. */
private fun openPhotoGallery(context: Context, photos: List<String>, index: Int) {
    // The photo list and the starting index go to the gallery activity as extras under these two
    // string keys.
    val galleryIntent = Intent(context, ImageGalleryActivity::class.java)
        .putStringArrayListExtra("bundle-photos", ArrayList(photos))
        .putExtra("bundle-photo-index", index)
    context.startActivity(galleryIntent)
    (context as? Activity)?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun EventHeader(
    photos: List<String>,
    videoUrl: String?,
    photoClicked: (Int) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.v4_trip_header_height))
    ) {
        when {
            // A video URL takes precedence: photos are ignored when both are present.
            videoUrl != null -> {
                EventVideo(url = videoUrl)
            }
            else -> {
                // The page count comes from a lambda, so the pager reads the current list size.
                val pagerState = rememberPagerState { photos.size }

                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                ) { page ->
                    GlideImage(
                        model = photos[page],
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable { photoClicked(page) },
                        contentScale = ContentScale.Crop,
                    )
                }

                // With a single photo there is nothing to page through, so no dots are drawn.
                // maxDots equal to the photo count gives one dot for each photo.
                if (photos.size > 1)
                    PagerIndicator(
                        pagerState = pagerState,
                        activeColor = Color.White,
                        inactiveColor = PAGER_INACTIVE_DOT,
                        maxDots = photos.size,
                        dotSize = 6.dp,
                        dotSpacing = 8.dp,
                        dotPadding = 4.dp,
                        dotRadius = 6.dp,
                        orientation = PagerIndicatorOrientation.Horizontal,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 30.dp),
                    )
            }
        }
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun EventVideo(url: String) {
    // The WebView is created once per composition of this node. update runs on recomposition, and
    // onRelease destroys the WebView when the node leaves composition.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
            }
        },
        modifier = Modifier.fillMaxSize(),
        onRelease = { webView -> webView.destroy() },
        update = { webView ->
            // Load only when the page isn't already showing this URL, so recomposition doesn't restart it.
            val currentUrl = webView.url
            val originalUrl = webView.originalUrl
            if (currentUrl == url || originalUrl == url)
                return@AndroidView

            webView.loadUrl(url)
        },
    )
}

// Without a header photo or video there is nothing to scroll past, so the top bar shows at once.
fun isScrolledPastEventHeader(hasHeaderPhoto: Boolean, firstVisibleItemIndex: Int): Boolean =
    !hasHeaderPhoto || firstVisibleItemIndex > 0
