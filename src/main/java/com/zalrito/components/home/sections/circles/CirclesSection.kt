/*
 * Renders a home-screen section that shows a list of NetworkBanner items as fixed-size cards in a
 * horizontal pager, with a title row above and a dot indicator below. CirclesSection works out one
 * card width and height from the screen width and hands both to every page. For each page it picks
 * CircleJoinCard when the banner's id is -1 and CircleBannerCard otherwise. Button labels are
 * looked up in actionLabels, and all taps leave through the caller's callbacks. Only the card on
 * page 0 waits before showing its decorative ring.
 */
package com.zalrito.components.home.sections.circles

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.GlideImage
import com.zalrito.R
import com.zalrito.components.registerslider.components.BiggerSize
import com.zalrito.components.registerslider.components.BiggerText
import com.zalrito.components.registerslider.components.FunctionalSize
import com.zalrito.components.registerslider.components.FunctionalText
import com.zalrito.components.registerslider.components.FunctionalWeight
import com.zalrito.components.registerslider.components.ParagraphSize
import com.zalrito.components.registerslider.components.ParagraphText
import com.zalrito.components.registerslider.components.ParagraphWeight
import com.zalrito.coredesignsystem.textBackground
import com.zalrito.shared.pojo.NetworkBanner
import kotlinx.coroutines.delay
import mx.platacard.pagerindicator.PagerIndicator
import mx.platacard.pagerindicator.PagerIndicatorOrientation

/**
 * Builds the section from the banner list; the same pager state drives both the pages and the dot
 * indicator, so they always point at the same page.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun CirclesSection(
    title: String,
    readMore: String,
    actionLabels: Map<String, String>,
    circles: List<NetworkBanner>,
    circleAction: (NetworkBanner)->Unit,
    moreAction: ()->Unit,
    joinAction: ()->Unit,
) {
    val marginHalf: Dp = dimensionResource(id = R.dimen.general_margin_and_half_v5)
    // screenWidthDp is an Int in dp, so the division below gives a Float number of dp, later
    // turned into Dp with .dp.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Card width as a fraction of the screen width, so the next card peeks in
    val totalWidth: Float = screenWidth/1.2842466f
    // Worked example for a 375 dp wide screen: totalWidth = 375 / 1.2842466 ≈ 292.0, so each card
    // is about 292 dp wide.
    val bannerWidth: Float = totalWidth
    // Continuing the example, the height is 0.66780823 × 292.0 ≈ 195.0 dp, so every card keeps the
    // same width-to-height ratio on any screen.
    val bannerHeight: Float = 0.66780823f * totalWidth

    // The page count is read through a lambda, so the pager follows the current size of circles;
    // an empty list gives zero pages and no cards.
    val state = rememberPagerState(pageCount = {(circles.size)})

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = marginHalf),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(marginHalf),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight of 1f lets the title take all the free width, which pushes the optional
            // link to the end of the row.
            BiggerText(
                text = title,
                size = BiggerSize.H2,
                modifier = Modifier.weight(1f),
                color = colorResource(id = R.color.colorPrimary5),
                textAlign = TextAlign.Start
            )

            // The link appears only when there are four or more circles; with three or fewer,
            // moreAction cannot be reached from this section. The label is wrapped in u tags
            // before it is passed on.
            if (circles.size > 3) {
                FunctionalText(
                    text = "<u>$readMore</u>",
                    weight = FunctionalWeight.Regular,
                    size = FunctionalSize.Base,
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .clickable(onClick = moreAction)
                        .padding(10.dp),
                    color = colorResource(id = R.color.colorPrimary5)
                )
            }
        }

        // Pages have a fixed width rather than filling the viewport, and there is 1 dp between
        // neighbouring pages.
        HorizontalPager(
            state = state,
            pageSize = PageSize.Fixed(bannerWidth.dp),
            pageSpacing = 1.dp,
        ) { page ->
            val banner: NetworkBanner = circles[page]

            // A banner with id -1 marks the join slot; its other banner fields are not read here.
            if (banner.id == -1) {
                // Each join text falls back to the bare key name when the map lacks it, so a
                // missing "title" entry shows the word "title".
                val joinTitle = actionLabels["title"] ?: "title"
                val joinText = actionLabels["text"] ?: "text"
                val joinButton = actionLabels["button"] ?: "button"
                CircleJoinCard(
                    title = joinTitle,
                    text = joinText,
                    button = joinButton,
                    width = bannerWidth,
                    height = bannerHeight,
                    action = joinAction
                )
            } else {
                // The map is keyed by the banner's buttonAlias(); when no entry matches, the alias
                // string itself becomes the button label.
                val action = actionLabels[banner.buttonAlias()] ?: banner.buttonAlias()
                // Only the card on page 0 gets animate = true, so only that card delays its ring;
                // the others show it at once.
                CircleBannerCard(
                    width = bannerWidth,
                    height = bannerHeight,
                    item = banner,
                    action = action,
                    circleAction = circleAction,
                    animate = (page == 0),
                )
            }
        }

        Box(
            modifier = Modifier
                .padding(vertical = marginHalf)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // The indicator reads the same pager state and shows at most five dots, however many
            // pages there are.
            PagerIndicator(
                pagerState = state,
                maxDots = 5,
                inactiveColor = colorResource(id = R.color.colorSecondary5),
                activeColor = colorResource(id = R.color.colorPrimary),
                modifier = Modifier.align(Alignment.Center),
                dotSize = 9.dp,
                dotRadius = 5.dp,
                dotPadding = 5.dp,
                dotSpacing = 10.dp,
                orientation = PagerIndicatorOrientation.Horizontal
            )
        }
    }
}

/**
 * Draws the join card at the size the section passes in and calls action both when the card is
 * tapped and when its button is pressed.
 */
@Composable
fun CircleJoinCard(
    title: String,
    text: String,
    button: String,
    width: Float,
    height: Float,
    action: ()->Unit,
) {
    val marginHalf = dimensionResource(id = R.dimen.general_margin_and_half_v5)

    // clickable comes after padding in the chain, so only the area inside the margin responds to
    // taps; the padded border around it does not.
    Box(
        modifier = Modifier
            .size(
                width = width.dp,
                height = height.dp,
            )
            .background(color = colorResource(id = R.color.colorPrimary5))
            .padding(marginHalf)
            .clickable { action() },
        contentAlignment = Alignment.TopStart
    ) {
        // The column is centred inside the box, and its title, text and button are spaced 8 dp
        // apart.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            FunctionalText(
                text = title.uppercase(),
                weight = FunctionalWeight.Bold,
                size = FunctionalSize.Medium,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth(),
                color = colorResource(id = R.color.colorWhite)
            )

            ParagraphText(
                text = text,
                weight = ParagraphWeight.Regular,
                size = ParagraphSize.Small,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth(),
                color = colorResource(id = R.color.colorWhite)
            )

            // The button runs the same action as a tap on the card, so both paths end in one
            // callback.
            Button(
                modifier = Modifier
                    .height(34.dp),
                onClick = action,
                shape = RoundedCornerShape(40.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.colorWhite)
                ),
            ) {
                FunctionalText(
                    text = button.uppercase(),
                    weight = FunctionalWeight.MediumBold,
                    size = FunctionalSize.Base,
                    textAlign = TextAlign.Center,
                    modifier = Modifier,
                    color = colorResource(id = R.color.colorPrimary5)
                )
            }
        }
    }
}

/**
 * Draws one banner: a cropped picture, a gradient over its lower half, an optional ring and member
 * count, then the name, location and a status-coloured button. Taps on the card and on the button
 * both call circleAction with this item.
 */
@Composable
fun CircleBannerCard(
    width: Float,
    height: Float,
    item: NetworkBanner,
    action: String,
    circleAction: (NetworkBanner) -> Unit,
    animate: Boolean,
) {
    val marginHalf: Dp = dimensionResource(id = R.dimen.general_margin_and_half_v5)
    val margin: Dp = dimensionResource(id = R.dimen.general_margin_v5)

    // The flag starts at !animate, so a card that is not animated shows its ring on first
    // composition, while an animated one starts hidden. The value is remembered without a key, so
    // a later change of animate does not reset it.
    var showAnim by remember { mutableStateOf(!animate) }

    // The ring on an animated card only appears after a delay
    if (animate) {
        // The effect runs once per entry into composition and sets the flag after 5000 ms. If the
        // card leaves composition sooner, the coroutine is cancelled and the remembered flag is
        // lost, so the wait starts over when it is composed again.
        LaunchedEffect(Unit) {
            delay(5000)
            showAnim = true
        }
    }

    // clipToBounds matters here: the ring canvas is 335 dp square and offset past the card edges,
    // and without clipping it would draw over neighbouring pages.
    Box(
        modifier = Modifier
            .background(colorResource(id = R.color.colorLightGray))
            .size(
                width = width.dp,
                height = height.dp,
            )
            .clipToBounds()
            .clickable { circleAction(item) },
        contentAlignment = Alignment.TopStart
    ) {
        GlideImage(
            model = item.picture,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Box children draw in order, so this gradient, from textBackground(), covers the lower
        // half of the picture and sits under the name and button drawn later.
        Box(
            modifier = Modifier
                .fillMaxHeight(0.50f)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(
                    brush = textBackground()
                )
        )

        // The ring is shown with AnimatedVisibility's default enter transition once showAnim turns
        // true.
        AnimatedVisibility(
            modifier = Modifier.fillMaxSize(),
            visible = showAnim,
        ) {
            val color = colorResource(id = R.color.colorSecondary5)
            Canvas(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .size(width = 335.dp, height = 335.dp)
                    .offset(x = (-90).dp, y = (140).dp),
            ) {
                // The radius is half the canvas size, so the circle touches the canvas edges. A
                // Stroke is centred on that path, so half of its 10 dp width falls outside the
                // canvas and is cut off only by the card's clip.
                drawCircle(
                    color = color,
                    radius = (335.dp).toPx()/2,
                    style = Stroke(10.dp.toPx()),
                )
            }

        }

        // The member badge is drawn only when counter is neither null nor blank, so an empty or
        // whitespace-only count shows nothing.
        if (!item.counter.isNullOrBlank()) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 8.dp)
            ) {
                Row(
                    modifier = Modifier
                        .background(
                            color = colorResource(id = R.color.colorSecondary5),
                            shape = RoundedCornerShape(40.dp)
                        )
                        .padding(start = 7.dp, end = 7.dp, top = 8.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    FunctionalText(
                        text = item.counter.toString(),
                        weight = FunctionalWeight.Regular,
                        size = FunctionalSize.XSmall,
                        modifier = Modifier,
                        color = colorResource(id = R.color.colorWhite)
                    )

                    Image(
                        painter = painterResource(id = R.drawable.ic_people),
                        contentDescription = null,
                        modifier = Modifier
                            .size(13.dp)
                    )
                }
            }
        }

        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = marginHalf, end = marginHalf, bottom = margin),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The name is upper-cased and sized stepwise between 42 sp and 32 sp in 1 sp steps,
            // and it wraps to at most two lines.
            BiggerText(
                text = item.name.uppercase(),
                size = BiggerSize.H3,
                modifier = Modifier,
                textAutoSize = TextAutoSize.StepBased(minFontSize = 32.sp, maxFontSize = 42.sp, stepSize = 1.sp),
                color = colorResource(id = R.color.colorWhite),
                textAlign = TextAlign.Start,
                maxLines = 2
            )

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_location),
                    contentDescription = null,
                    modifier = Modifier
                        .size(12.dp)
                )
                FunctionalText(
                    modifier = Modifier,
                    text = item.location,
                    weight = FunctionalWeight.Regular,
                    size = FunctionalSize.XSmall,
                    color = colorResource(id = R.color.colorWhite)
                )
            }

            // This empty 8 dp box serves as a gap between the location row and the button.
            Box(modifier = Modifier.height(8.dp))

            // Picks the button background and text colours from the user's status. For example,
            // Approved with a WaitingList network gives a white button with primary text, Approved
            // with any other network gives tertiary with white, Pending gives gold with white,
            // Waiting gives white with primary, and any other status falls back to secondary with
            // white.
            val (btnColor, btnTextColor) = when (item.userStatus()) {
                NetworkBanner.UserStatus.Approved -> {
                    when (item.networkStatus()) {
                        NetworkBanner.NetworkStatus.WaitingList ->
                            colorResource(id = R.color.colorWhite) to
                                    colorResource(id = R.color.colorPrimary5)

                        else ->
                            colorResource(id = R.color.colorTertiary5) to
                                    colorResource(id = R.color.colorWhite)
                    }
                }

                NetworkBanner.UserStatus.Pending ->
                    colorResource(id = R.color.colorGold5) to
                            colorResource(id = R.color.colorWhite)

                NetworkBanner.UserStatus.Waiting ->
                    colorResource(id = R.color.colorWhite) to
                            colorResource(id = R.color.colorPrimary5)

                else ->
                    colorResource(id = R.color.colorSecondary5) to
                            colorResource(id = R.color.colorWhite)

            }

            // The button calls circleAction with the item, just as a tap anywhere on the card
            // does. Its label is the action string CirclesSection resolved.
            Button(
                modifier = Modifier
                    .height(34.dp),
                onClick = { circleAction(item) },
                shape = RoundedCornerShape(40.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = btnColor,
                    disabledBackgroundColor = btnColor.copy(alpha = 0.3f),
                ),
            ) {
                FunctionalText(
                    text = action,
                    weight = FunctionalWeight.Medium,
                    size = FunctionalSize.Base,
                    textAlign = TextAlign.Center,
                    modifier = Modifier,
                    color = btnTextColor
                )
            }
        }
    }
}
