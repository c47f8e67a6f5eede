package com.zalrito.components.discovering.event.details.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zalrito.components.generic.ReconnectScreen
import com.zalrito.coredesignsystem.color.ic
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.shared.models.translations.SocialEventCommentsTranslation
import com.zalrito.shared.models.translations.SocialEventDetailsTranslation
import com.zalrito.shared.models.translations.SocialEventRsvpTranslation

const val EVENT_ACTION_ITEM_KEY = "event-action"
private const val KEYBOARD_SETTLE_MILLIS = 250L
private const val POSTED_REPLY_RECHECK_MILLIS = 100L
private const val POSTED_REPLY_SETTLE_MILLIS = 1000L
private val EVENT_SIDE_MARGIN = 20.dp
private val EVENT_ACTION_PADDING = 15.dp
private val EVENT_BOTTOM_BAR_RESERVED_HEIGHT = 88.dp
private val EVENT_COMPOSER_FALLBACK_HEIGHT = 66.dp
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
    val screenState by viewModel.screenState.collectAsState()
    // Saveable so the flag survives configuration changes and recreation; a plain remember would
    // reset it and report the view again after, say, a rotation.
    var eventViewReported by rememberSaveable { mutableStateOf(false) }

    // Report the event view only once, the first time the event is loaded.
    LaunchedEffect(screenState) {
        if (screenState is EventDetailsScreenState.Loaded && eventViewReported == false) {
            // Set before the callback so a later state emission in the same composition cannot
            // report a second time.
            eventViewReported = true
            onEventLoaded()
        }
    }

    // Hoisted above the state switch so the list position outlives Loading/Error transitions, and
    // the top bar reads the same state the content scrolls.
    val listState = rememberLazyListState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.ic(ICColorToken.BgToken(ICColorToken.Bg.primary))),
        contentAlignment = Alignment.TopStart
    ) {
        // Each branch emits the top bar after its body, so in this Box the bar draws on top of the
        // content.
        when (val state = screenState) {
            EventDetailsScreenState.Loading -> {
                EventDetailsLoadingIndicator()
                // No title and no scrolled background until details exist.
                EventDetailsTopBar(listState, false, null, onBack)
            }

            EventDetailsScreenState.Error -> {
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
                // The background only switches with scrolling when the event has a header.
                EventDetailsTopBar(
                    listState = listState,
                    showScrolledBackground = hasHeader(state.details),
                    navigationTitle = state.details.name,
                    onBack = onBack
                )
            }
        }

    }
}
