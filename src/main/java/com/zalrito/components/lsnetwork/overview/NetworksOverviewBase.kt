/*
 * Shows a paged list of network banners from the view model's state flow, with a fixed top bar, an
 * invite card at the end of the list, a loading row and a full-screen error panel with a retry
 * button. Each new uiState emission recomposes the screen. The shared LazyListState feeds both the
 * reachedBottom flag and the scrollbar modifier. reachedBottom and the stored cursor drive the
 * next-page requests. The invite card replaces paging once no cursor is left, and the scrollbar
 * modifier draws a fading thumb from the same list positions.
 */
package com.zalrito.components.lsnetwork.overview

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.zalrito.components.registerslider.components.FunctionalSize
import com.zalrito.components.registerslider.components.FunctionalWeight
import com.zalrito.components.registerslider.components.FunctionalText
import com.zalrito.components.registerslider.components.ParagraphSize
import com.zalrito.components.registerslider.components.ParagraphWeight
import com.zalrito.components.registerslider.components.ParagraphText
import com.zalrito.components.registerslider.components.WhiteRoundedButton
import com.zalrito.shared.pojo.NetworkBanner
import com.zalrito.R

/**
 * itemAction is handed to every banner row unchanged. inviteAction fires from both the invite
 * card's clickable area and its button. backAction is wired only to the top bar icon.
 */
@Composable
fun NetworksOverviewBase(
    viewModel: NetworksOverviewViewModel,
    itemAction: (NetworkBanner) -> Unit,
    inviteAction: () -> Unit,
    backAction: () -> Unit
) {

    // Every branch below reads this one snapshot, so items, loading, cursor and error always come
    // from the same emitted state.
    val uiState by viewModel.uiState.collectAsState()

    val configuration = LocalConfiguration.current

    // Passed to every banner row as listColors, going from transparent to black.
    val gradientColors = listOf(
        Color.Transparent,
        Color.Black
    )

    // The same state object backs the list, the reachedBottom check and the scrollbar, so all
    // three see identical scroll positions.
    val listState = rememberLazyListState()
    // derivedStateOf re-evaluates on every layout change but only notifies readers when the
    // Boolean flips, so the load-more effect restarts at transitions, not on every scroll frame.
    // Example: with 10 items and index 9 last visible, 9 >= 9 gives true. With an empty list, 0 >=
    // -1 is also true.
    val reachedBottom: Boolean by remember {
        derivedStateOf {
            val lastVisibleItem =
                listState.layoutInfo.visibleItemsInfo.lastOrNull()
            (lastVisibleItem?.index
                ?: 0) >= listState.layoutInfo.totalItemsCount - 1
        }
    }

    // initial load
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs once when the screen enters composition and requests the first
        // page without a cursor.
        viewModel.load()
    }
    // load more if scrolled to bottom
    LaunchedEffect(reachedBottom, uiState.cursor) {
        // The double negation cancels, so this reads as cursor.isNullOrBlank(). A next page is
        // requested only when the list is at its end, no load is running and a non-blank cursor
        // exists. The effect restarts when reachedBottom or the cursor changes; a loaded page sets
        // the cursor and clears loading at once, while a failed one keeps the cursor, so an error
        // is not retried in a loop.
        if (reachedBottom.not() || uiState.loading || uiState.cursor.isNullOrBlank()
                .not().not()
        ) return@LaunchedEffect
        // Hands the stored cursor back so the view model fetches the page after the ones already
        // shown.
        viewModel.load(uiState.cursor)
    }

    // The list, the error panel and the top bar are siblings in the content slot. Later ones draw
    // over earlier ones, which is why the top bar covers the list's top padding and the error
    // panel hides the list.
    Scaffold(
        modifier = Modifier.fillMaxSize()
    ) { innerPadding ->
        val listPadding = innerPadding.calculateTopPadding()

        // scrollable list
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .consumeWindowInsets(innerPadding)
                .background(colorResource(id = R.color.windowBackgroundColor))
                .simpleVerticalScrollbar(listState),
            state = listState,
            contentPadding = PaddingValues(
                top = listPadding + dimensionResource(id = R.dimen.v4_toolbar_height_clean)
            )
        ) {

            // networks
            items(uiState.items) { item ->
                NetworkBannerItem(
                    items = listOf(item),
                    configuration = configuration,
                    itemAction = itemAction,
                    listColors = gradientColors,
                    viewModel = viewModel
                )(this, 0)
            }

            // invite if no more
            if (uiState.loading.not() && (uiState.cursor.isNullOrBlank()
                    .not().not())
            ) {
                // Appended after the banners only when nothing is loading and the cursor is null
                // or blank (the double not cancels again). It also appears on an empty list once
                // the first load ends without a cursor.
                item {
                    Box(
                        modifier = Modifier.padding(20.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // clickable comes after padding(20.dp), so only the area inside that
                        // padding reacts to taps. The coloured 20dp band around the text is not
                        // clickable.
                        Column(
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(colorResource(id = R.color.colorPrimary5))
                                .padding(20.dp)
                                .clickable { inviteAction() }
                        ) {
                            FunctionalText(
                                text = viewModel.inviteTitle,
                                weight = FunctionalWeight.Bold,
                                size = FunctionalSize.Medium,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.fillMaxWidth(),
                                color = Color.White
                            )
                            ParagraphText(
                                text = viewModel.inviteText,
                                weight = ParagraphWeight.Regular,
                                size = ParagraphSize.Small,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.fillMaxWidth(),
                                color = Color.White
                            )
                            // Calls the same inviteAction as the card, so a tap on the button and
                            // a tap elsewhere on the card behave alike.
                            WhiteRoundedButton(
                                text = viewModel.inviteButton,
                                onClick = inviteAction
                            )
                        }
                    }
                }
            }

            // loader
            if (uiState.loading) {
                // Sits after the banners and the invite card. During a next-page load it shows as
                // the last row under the loaded banners, and on the first load it is the only row.
                item {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(80.dp),
                    ) {
                        CircularProgressIndicator(
                            color = Color.White,
                            modifier = Modifier
                                .size(30.dp)
                                .align(Alignment.Center)
                        )
                    }
                }
            }
        }

        // Fills the whole content area with an opaque background and is composed after the list.
        // While error is true, the list and loader underneath are hidden but still composed.
        if (uiState.error) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.windowBackgroundColor))
                    .padding(32.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(
                        dimensionResource(
                            id = R.dimen.general_half_margin_v5
                        )
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    FunctionalText(
                        text = stringResource(id = R.string.system_api_error),
                        weight = FunctionalWeight.Bold,
                        size = FunctionalSize.Large,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(id = R.color.colorGreyMid)
                    )
                    // Passes a null cursor rather than uiState.cursor, so the retry asks for the
                    // first page instead of repeating the failed next-page request.
                    Button(
                        onClick = { viewModel.load(null) },
                        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.windowBackgroundColor)),
                        modifier = Modifier
                            .height(dimensionResource(id = R.dimen.button_height))
                            .defaultMinSize(minWidth = 250.dp)
                            .border(
                                BorderStroke(1.dp, colorResource(id = R.color.colorGreyMid)),
                                RectangleShape
                            )
                    ) {
                        Text(
                            stringResource(R.string.try_again),
                            color = colorResource(R.color.colorPrimary6)
                        )
                    }
                    ParagraphText(
                        text = stringResource(id = R.string.system_api_error_description),
                        weight = ParagraphWeight.Regular,
                        size = ParagraphSize.Small,
                        color = colorResource(id = R.color.colorGreyMid)
                    )
                }
            }
        }

        // top bar with title and back button
        Box(
            modifier = Modifier
                .height(
                    (dimensionResource(id = R.dimen.v4_toolbar_height_clean)) + listPadding
                )
                .fillMaxWidth()
                .dropShadow(
                    shape = RectangleShape,
                    shadow = Shadow(
                        radius = 15.dp,
                        offset = DpOffset(0.dp, 3.dp),
                        color = colorResource(id = R.color.colorGreyMid).copy(alpha = 0.5f),
                        spread = 6.dp
                    )
                )
                .background(colorResource(id = R.color.windowBackgroundColor))
                .padding(
                    start = dimensionResource(id = R.dimen.general_margin_v5),
                    top = listPadding,
                    end = dimensionResource(id = R.dimen.general_margin_v5)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Spans the full width and is centred in the bar, so the text is centred on the
            // screen, not in the space beside the back button.
            FunctionalText(
                text = viewModel.title,
                weight = FunctionalWeight.Bold,
                size = FunctionalSize.Medium,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
            )
            // Composed after the title, so it draws above the title's left edge and receives taps
            // within its own bounds there.
            IconButton(
                onClick = backAction,
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.toolbar_button_size))
                    .align(Alignment.CenterStart)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_back_v5),
                    contentDescription = stringResource(
                        id = R.string.acc_back
                    ),
                    tint = LocalContentColor.current
                )
            }
        }
    }
}

/**
 * Draws a thumb on the right edge of the modified element, sized and placed from item counts
 * rather than pixel offsets. This assumes items of roughly equal height. It fades in while the
 * list scrolls and fades out afterwards. It spans the element's full height, including the list's
 * top content padding.
 */
@Composable
fun Modifier.simpleVerticalScrollbar(
    state: LazyListState,
    width: Dp = 4.dp
): Modifier {
    // The duration is chosen from the scroll flag at recomposition: 150 ms to fade in when
    // scrolling starts and 500 ms to fade out once it stops.
    val alpha by animateFloatAsState(
        targetValue = if (state.isScrollInProgress) 1f else 0f,
        animationSpec = tween(durationMillis = if (state.isScrollInProgress) 150 else 500, delayMillis = 0)
    )
    // The thumb uses the window background colour at half strength, the same colour the list is
    // painted with.
    val color = colorResource(id = R.color.windowBackgroundColor)

    return drawWithContent {
        // Content is drawn first so the thumb lands on top of the list items.
        drawContent()

         val firstVisibleElementIndex = state.layoutInfo.visibleItemsInfo.firstOrNull()?.index
         // Drawing continues while alpha is still above zero, so the fade-out stays visible after
         // scrolling stops. A null first index, meaning no visible items, skips drawing and so
         // also avoids dividing by a total item count of zero.
         val needDrawScrollbar = (state.isScrollInProgress || alpha > 0.0f) && firstVisibleElementIndex != null

         if (needDrawScrollbar) {
             // Each item gets an equal slice of the height. Example: a 1000 px list with 20 items
             // gives 50 px per item. First visible index 4 puts the thumb at y = 200, and 5
             // visible items make it 250 px tall. Partly visible items count as whole.
             val elementHeight = (this.size.height / state.layoutInfo.totalItemsCount)
             val scrollbarOffsetY = firstVisibleElementIndex * elementHeight
             val scrollbarHeight = state.layoutInfo.visibleItemsInfo.size * elementHeight

            // The colour's 0.5 alpha is multiplied by the animated alpha, so the thumb is at most
            // half opaque. It sits flush against the right edge with 10 px rounded corners.
            drawRoundRect(
                color = color.copy(alpha = 0.5f), // Apply alpha to the color
                topLeft = Offset(this.size.width - width.toPx(), scrollbarOffsetY),
                size = Size(width.toPx(), scrollbarHeight),
                cornerRadius = CornerRadius(x = 10f, y = 10f),
                alpha = alpha // Apply alpha to opacity
            )
        }
    }
}
