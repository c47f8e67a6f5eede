package com.zalrito.components.discovering.event.details.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalrito.R
import com.zalrito.components.discovering.event.details.data.SocialEventDetails
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.color.ic
import com.zalrito.coredesignsystem.font.ICFontToken

@Composable
private fun EventDetailsLoadingIndicator() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = Color.ic(ICColorToken.FeedbackToken(ICColorToken.Feedback.primary)))
    }
}

val EVENT_SIDE_MARGIN = 20.dp
val EVENT_BOTTOM_BAR_RESERVED_HEIGHT = 88.dp
val EVENT_COMPOSER_FALLBACK_HEIGHT = 66.dp

fun shouldFloatAction(
    hasAction: Boolean,
    imeVisible: Boolean,
    actionIndex: Int,
    actionBottom: Int?,
    lastVisibleIndex: Int?,
    viewportBottom: Int,
): Boolean {
    // Never float with no action, with the keyboard open, or when no item is visible.
    if (!hasAction || imeVisible || lastVisibleIndex == null) return false
    // A laid-out action floats once its bottom reaches or passes the viewport bottom.
    if (actionBottom != null) return actionBottom >= viewportBottom
    // If the action is not laid out, it floats only when it lies below the last visible item,
    // never when it is scrolled off the top.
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
    // Nothing is revealed until comments load, even with no action or the keyboard open.
    if (!commentsLoaded) return 0f
    if (!hasAction || imeVisible || actionAbove) return 1f
    if (actionBottom == null) return 0f
    // A zero or negative height would divide by zero, so reveal snaps fully once the action is
    // above the viewport bottom.
    if (composerHeight <= 0) return if (actionBottom < viewportBottom) 1f else 0f
    // Distance the action has risen above the viewport bottom, as a share of the composer height.
    // E.g. viewport bottom 1000, action bottom 967, composer 66 gives 33/66 = 0.5; the result is
    // clamped to 0..1.
    return ((viewportBottom - actionBottom).toFloat() / composerHeight).coerceIn(0f, 1f)
}

fun SocialEventDetails.hasHeader(): Boolean = photos.isNotEmpty() || videoUrl != null

@Composable
private fun EventDetailsTopBar(
    listState: LazyListState,
    hasHeaderPhoto: Boolean,
    title: String?,
    onBack: () -> Unit,
) {
    val toolbarHeight = dimensionResource(R.dimen.event_details_toolbar_height)
    // Keyed on hasHeaderPhoto so a header change rebuilds the derived state; scrolling recomposes
    // only when the collapsed result flips.
    val collapsed by remember(hasHeaderPhoto) {
        derivedStateOf { isScrolledPastEventHeader(hasHeaderPhoto, listState.firstVisibleItemIndex) }
    }
    val progress by animateFloatAsState(
        targetValue = if (collapsed) 1f else 0f,
        label = "eventDetailsToolbarProgress",
    )
    val toolbarColor = Color.ic(ICColorToken.BgToken(ICColorToken.Bg.primary))
    val iconColor = lerp(
        start = Color.ic(ICColorToken.IconToken(ICColorToken.Icon.secondary)),
        stop = Color.ic(ICColorToken.IconToken(ICColorToken.Icon.primary)),
        fraction = progress,
    )

    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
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
