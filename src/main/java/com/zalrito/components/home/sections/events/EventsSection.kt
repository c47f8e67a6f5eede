/*
 * Renders a titled, horizontally swipeable carousel of event cards with a dot indicator beneath
 * it. Each card shows the event image with a caption giving location and date. The pager and the
 * indicator share one pager state, so the dots follow both swipes and scrolling driven by code. A
 * caller-supplied scroll index animates the pager to that page, and tapping a card passes its
 * event to eventAction.
 */
package com.zalrito.components.home.sections.events

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.GlideImage
import com.zalrito.R
import com.zalrito.components.registerslider.components.BiggerSize
import com.zalrito.components.registerslider.components.BiggerText
import com.zalrito.components.registerslider.components.FunctionalSize
import com.zalrito.components.registerslider.components.FunctionalText
import com.zalrito.components.registerslider.components.FunctionalWeight
import com.zalrito.shared.models.home.HomeEventWidget
import mx.platacard.pagerindicator.PagerIndicator
import mx.platacard.pagerindicator.PagerIndicatorOrientation

@Composable
fun EventsSection(
    title: String,
    events: List<HomeEventWidget>,
    eventAction: (HomeEventWidget) -> Unit,
    scroll: Int
) {
    // This one margin pads the title, the card sides, the caption and the indicator, and it also
    // goes into the card height calculation.
    val margin = dimensionResource(id = R.dimen.general_margin_and_half_v5)

    // The screen width in dp is read from here so that each page spans the full screen width.
    val configuration = LocalConfiguration.current

    // The page count is a lambda that reads events.size, so the pager follows changes in the
    // list's size, and an empty list composes no pages.
    val pagerState = rememberPagerState (pageCount = {
        events.size
    })

    // The effect restarts only when scroll changes, so passing the same index again does not
    // scroll again.
    LaunchedEffect(key1 = scroll) {
        // A negative value means no programmatic scroll is requested.
        if (scroll >= 0) {
            pagerState.animateScrollToPage(scroll)
        }
    }

    Column(
        Modifier.fillMaxWidth()
    ) {

        BiggerText(
            text = title,
            size = BiggerSize.H2,
            modifier = Modifier
                .fillMaxWidth()
                .padding(margin),
            color = colorResource(id = R.color.colorPrimary5),
            textAlign = TextAlign.Start
        )

        // The page index stays within 0 until events.size, so indexing events is in range. Blank
        // parts are dropped from the location: city "Lima" with spotName "Arena" gives "Lima -
        // Arena", a blank spotName gives "Lima", and both blank give an empty string.
        HorizontalPager(state = pagerState) { page ->

            val textlocation = listOf(events[page].city, events[page].spotName).filter { it.isNotBlank() }.joinToString( separator =  " - ")

            // Card height is 3/2 of the card width without side margins
            Box(Modifier
                .size(width = configuration.screenWidthDp.dp, height = (configuration.screenWidthDp.dp - margin*2) *3/2)
                .padding(horizontal = margin)
            ) {
                // With a 360dp screen and a 16dp margin, this card is 328dp wide and (360 - 32) *
                // 3/2 = 492dp tall. The click target covers the whole card.
                Box(
                    Modifier.background(colorResource(id = R.color.colorLightGray))
                        .fillMaxSize()
                        .clickable { eventAction(events[page]) }
                ) {

                    // Crop fills the 2:3 card and trims any overflow, and the gray background
                    // behind it shows through until the image draws.
                    GlideImage(
                        model = events[page].image,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )

                    // This row is declared after the image, so the Box draws it on top, pinned to
                    // the bottom-left corner.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomStart)
                            .padding(margin),
                        horizontalArrangement = Arrangement.spacedBy(5.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.spot_icon),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp)
                        )

                        // The caption is the location, a space, then the date, so an empty
                        // location leaves a leading space.
                        FunctionalText(
                            text = "$textlocation ${events[page].date}",
                            weight = FunctionalWeight.Regular,
                            size = FunctionalSize.Small,
                            color = colorResource(id = R.color.colorWhite)
                        )
                    }
                }

            }

        }

        Box( modifier = Modifier
            .padding(horizontal = 0.dp, vertical = margin)
            .fillMaxWidth(), contentAlignment = Alignment.Center
        ) {
            // Sharing pagerState with the pager keeps the active dot on the current page, with at
            // most five dots visible.
            PagerIndicator(
                pagerState = pagerState,
                activeColor = colorResource(id = R.color.colorSecondary5),
                inactiveColor = colorResource(id = R.color.colorPrimary),
                modifier = Modifier.align(Alignment.Center),
                maxDots = 5,
                dotSize = 9.dp,
                dotSpacing = 10.dp,
                dotPadding = 5.dp,
                dotRadius = 5.dp,
                orientation = PagerIndicatorOrientation.Horizontal
            )
        }



    }

}
