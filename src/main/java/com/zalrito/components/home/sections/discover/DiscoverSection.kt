/*
 * Renders a titled, swipeable carousel of article cards with a dot indicator below it. A single
 * pager state, whose page count comes from the articles list, is shared by the pager and the
 * PagerIndicator, so the dots follow both swipes and scrolls the caller requests. Each card shows
 * the article photo, a shaded lower half, and white texts on top of the shading. Tapping a card
 * hands its article to eventAction.
 */
package com.zalrito.components.home.sections.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zalrito.R
import com.zalrito.components.registerslider.components.BiggerSize
import com.zalrito.components.registerslider.components.BiggerText
import com.zalrito.components.registerslider.components.FunctionalSize
import com.zalrito.components.registerslider.components.FunctionalText
import com.zalrito.components.registerslider.components.FunctionalWeight
import com.zalrito.coredesignsystem.textBackground
import com.zalrito.shared.models.home.ICHomeContentWidgetArticle
import mx.platacard.pagerindicator.PagerIndicator
import mx.platacard.pagerindicator.PagerIndicatorOrientation

/**
 * Scroll is a target page index that the caller controls. Any negative value leaves the pager
 * where it is.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun DiscoverSection(
    title: String,
    readMore: String,
    articles: List<ICHomeContentWidgetArticle>,
    eventAction: (ICHomeContentWidgetArticle) -> Unit,
    scroll: Int,
) {
    // This single dimension sets the title padding, the card insets, the text padding and the gap
    // above the indicator. Changing it resizes the whole section.
    val margin = dimensionResource(id = R.dimen.general_margin_and_half_v5)
    // The configuration is read here so that each card can be sized from the current screen width
    // in dp.
    val configuration = LocalConfiguration.current
    // The page count is supplied as a lambda over articles, so the pager and indicator take their
    // count from the list's size. An empty list gives zero pages.
    val state = rememberPagerState(pageCount = {
        articles.size
    })
    // The effect is keyed on scroll, so it restarts only when the value changes. Passing the same
    // index again does not scroll back to that page after the user has swiped away.
    LaunchedEffect(scroll) {
        if (scroll >= 0)
            state.animateScrollToPage(scroll)
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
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
        // Each page is the full screen width. The horizontal padding insets the card by margin on
        // each side. Its height is the inset width times 3/2, which gives a 2:3 card. For example,
        // at 360dp wide with a 16dp margin, the card is 328dp wide and (360 - 32) * 3 / 2 = 492dp
        // tall.
        HorizontalPager(
            state = state
        ) { page: Int ->
            Box(
                modifier = Modifier
                    .size(
                        width = configuration.screenWidthDp.dp,
                        height = (configuration.screenWidthDp.dp - margin * 2) * 3 / 2
                    )
                    .padding(margin, 0.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The light gray background shows through until the photo loads, and it also shows
                // when the photo is missing.
                Box(
                    modifier = Modifier
                        .background(colorResource(id = R.color.colorLightGray))
                        .fillMaxSize()
                        .clickable {
                            // The page index supplied by the pager is used to look up the tapped
                            // article in the list.
                            eventAction(articles[page])
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // Crop scaling fills the whole card, trimming whichever edges of the photo do
                    // not fit the 2:3 shape.
                    GlideImage(
                        model = articles[page].photo,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize()
                    )
                    // Background overlay behind the texts on the lower half
                    Box(
                        modifier = Modifier
                            .fillMaxHeight(0.5f)
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .background(textBackground()),
                        contentAlignment = Alignment.TopStart,
                    ) {

                    }
                    // The text column is pinned to the bottom of the card, so it sits over the
                    // shaded lower half and stays readable on bright photos.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomStart)
                            .padding(margin),
                        verticalArrangement = Arrangement.spacedBy(1.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        FunctionalText(
                            text = articles[page].title,
                            weight = FunctionalWeight.Bold,
                            size = FunctionalSize.Medium,
                            color = colorResource(
                                id = R.color.colorWhite
                            )
                        )
                        // A null or blank subtitle is skipped entirely. The read-more label then
                        // follows the title directly, still with the 1dp spacing.
                        if (!articles[page].subtitle.isNullOrBlank()) {
                            FunctionalText(
                                text = articles[page].subtitle,
                                weight = FunctionalWeight.Regular,
                                size = FunctionalSize.Small,
                                color = colorResource(
                                    id = R.color.colorWhite
                                )
                            )
                        }
                        // The label is passed wrapped in underline tags. Whether it actually
                        // appears underlined depends on how FunctionalText handles markup.
                        FunctionalText(
                            text = "<u>$readMore</u>",
                            weight = FunctionalWeight.Bold,
                            size = FunctionalSize.Base,
                            color = colorResource(
                                id = R.color.colorWhite
                            )
                        )
                    }
                }
            }
        }
        Box(
            modifier = Modifier
                .padding(0.dp, margin)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The indicator shares the pager's state and shows at most five dots, whatever the
            // number of articles.
            PagerIndicator(
                pagerState = state,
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
