/*
 * Renders a home-screen section that shows member groups as a horizontally scrolling row of photo
 * cards. Each card is labelled by its list type, and tapping a card passes that group to the
 * caller. The screen width is read from the current configuration, and every card dimension is
 * derived from it. One pager state drives both the pager and the dot indicator below it, so the
 * highlighted dot follows the visible page. When the page list is empty, nothing is drawn.
 */
package com.zalrito.components.home.sections.members

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.GlideImage
import com.zalrito.R
import com.zalrito.components.registerslider.components.BiggerSize
import com.zalrito.components.registerslider.components.BiggerText
import com.zalrito.coredesignsystem.textBackground
import com.zalrito.shared.models.member.MembersList
import com.zalrito.shared.models.member.MembersPage
import mx.platacard.pagerindicator.PagerIndicator
import mx.platacard.pagerindicator.PagerIndicatorOrientation

@Composable
fun MembersSection(
    title: String,
    newTitle: String,
    nearbyTitle: String,
    onlineTitle: String,
    membersPage: List<MembersPage>,
    memberAction: (MembersPage) -> Unit
) {
    val margin = dimensionResource(id = R.dimen.general_margin_and_half_v5)
    val configuration = LocalConfiguration.current

    // The pager state is remembered before the early return, so this remember call keeps its place
    // in the composition whether or not the list is empty. The page count lambda reads
    // membersPage.size, so the count follows the current list.
    val pagerState = rememberPagerState {
        membersPage.size
    }

    // An empty list skips the title, the pager and the indicator altogether. This also keeps the
    // page lambdas from ever indexing into an empty list.
    if (membersPage.isEmpty()) {
        return
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        BiggerText(
            text = title.uppercase(),
            size = BiggerSize.H2,
            modifier = Modifier
                .fillMaxWidth()
                .padding(margin),
            color = colorResource(id = R.color.colorPrimary5),
            textAlign = TextAlign.Start
        )

        // Each card is 56% of the screen width, for example 224dp on a 400dp-wide screen. The end
        // padding is set to that same width, and pages are 1dp apart.
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(
                start = 0.dp,
                end = (configuration.screenWidthDp * 0.56).dp,
            ),
            pageSize = PageSize.Fixed((configuration.screenWidthDp * 0.56).dp),
            pageSpacing = 1.dp
        ) { page ->

            val title = when (membersPage[page].list) {
                // The when has no else branch, so every MembersList value needs its own title
                // here. This local title shadows the section title parameter inside the page.
                MembersList.NEW -> newTitle
                MembersList.NEARBY -> nearbyTitle
                MembersList.ONLINE -> onlineTitle
            }

            // The height is the width divided by 0.62, which fixes the card ratio. On a 400dp
            // screen, a 224dp-wide card is about 361dp tall.
            Box(
                modifier = Modifier.size(
                    width = (configuration.screenWidthDp * 0.56).dp,
                    height = (configuration.screenWidthDp * 0.56 / 0.62).dp,
                ),
                contentAlignment = Alignment.TopStart,
            ) {
                Box(
                    modifier = Modifier
                        .background(colorResource(id = R.color.colorLightGray))
                        .fillMaxSize()
                        .clickable {
                            // The whole MembersPage for the tapped card is handed to memberAction,
                            // not a single user.
                            membersPage[page].apply {
                                memberAction(this)
                            }
                        },
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The photo and its content description come only from the first user of the
                    // page. first() throws on an empty list, so every page must hold at least one
                    // user.
                    val url = membersPage[page].users.first().bigPhoto
                    val alt = membersPage[page].users.first().name
                    GlideImage(
                        model = url,
                        contentDescription = alt,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                    // This empty box covers the bottom 30% of the card with the textBackground
                    // fill. It is drawn after the photo, so it sits between the image and the
                    // label.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight(0.3f)
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .background(textBackground()),
                        contentAlignment = Alignment.TopStart,
                    ) {}

                    // The label is drawn last, so it appears above the overlay, pinned to the
                    // bottom of the card and aligned to the end.
                    BiggerText(
                        text = title,
                        size = BiggerSize.H4,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .padding(margin),
                        color = colorResource(id = R.color.colorWhite),
                        textAlign = TextAlign.End
                    )
                }
            }
        }

        Box(
            modifier = Modifier
                .padding(vertical = margin)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // maxDots is set to the page count, so each page gets its own dot.
            PagerIndicator(
                pagerState = pagerState,
                activeColor = colorResource(id = R.color.colorSecondary5),
                inactiveColor = colorResource(id = R.color.colorPrimary),
                modifier = Modifier.align(Alignment.Center),
                maxDots = membersPage.size,
                dotSize = 9.dp,
                dotSpacing = 10.dp,
                dotRadius = 5.dp,
                dotPadding = 5.dp,
                orientation = PagerIndicatorOrientation.Horizontal,
            )
        }
    }
}
