/*
 * Renders the screen for answering an incoming date proposal. It has a fixed header, a scrolling
 * middle with a headline, the proposer's photo, the venue and the proposal's available times, and
 * a fixed bottom bar with two buttons. The composable holds no selection state of its own. A tap
 * on a time only calls selectDayAction, and the highlight and the positive button react when the
 * caller passes the chosen day back as confirmedDay. All labels, localisation maps and callbacks
 * come from the caller, and a preview supplies mock values.
 */
package com.zalrito.dateateight.propose.respond

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zalrito.coredesignsystem.PrimaryTokenButton
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.TransparentTokenButton
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.color.background
import com.zalrito.coredesignsystem.color.ic
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.coredesignsystem.topShadow
import com.zalrito.dateateight.R
import com.zalrito.dateateight.data.DateAtEightProposal
import com.zalrito.dateateight.data.localeActivityTime
import com.zalrito.dateateight.propose.ProposeResultHeader
import com.zalrito.dateateight.propose.ProposedDay
import com.zalrito.dateateight.propose.ProposedDayResultItem
import com.zalrito.dateateight.propose.ProposedDayState
import com.zalrito.dateateight.propose.dayOfMonth
import com.zalrito.dateateight.propose.weekDay

/**
 * Stateless apart from scroll position. After a tap, the caller must recompose with a new
 * confirmedDay for the row to show as selected and for the positive button's second argument to
 * become true. loading is passed straight to the positive button, and the three maps are passed to
 * the date formatting helpers for each listed day.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun IncomingProposalOverviewScreen(
    title: String,
    text: String,
    photo: String,
    whereLabel: String,
    proposedLabel: String,
    positiveButton: String,
    negativeButton: String,
    unmatchMenuItem: String,
    loading: Boolean,
    proposal: DateAtEightProposal,
    confirmedDay: ProposedDay?,
    weekDays: Map<String, String>,
    months: Map<String, String>,
    days: Map<String, String>,
    backAction: () -> Unit,
    positiveAction: () -> Unit,
    negativeAction: () -> Unit,
    unmatchAction: () -> Unit,
    menuAction: () -> Unit,
    openProfileAction: () -> Unit,
    selectDayAction: (proposal: ProposedDay) -> Unit,
) {
    // The scroll state is remembered across recompositions, so the middle section keeps its offset
    // when confirmedDay or loading changes. Only the middle column uses it.
    val scroller = rememberScrollState()
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // The outer column stacks the header, the weighted scrolling middle and the bottom bar.
        // Because the bar is outside the scrolling column, it stays on screen however long the
        // list of times grows.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.ic(ICColorToken.BgToken(ICColorToken.Bg.primary))),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header gets the unmatch label and the back, unmatch and menu callbacks. The
            // third argument is always false on this screen.
            ProposeResultHeader(title, unmatchMenuItem, false, unmatchAction, backAction, menuAction)
            // weight(1f) gives this column only the height left after the header and bottom bar
            // are measured, and verticalScroll lets its content overflow that height.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .background(Color.ic(ICColorToken.BgToken(ICColorToken.Bg.primary)))
                    .verticalScroll(scroller),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TokenText(
                    text,
                    ICFontToken.DisplayToken(ICFontToken.Display.headline),
                    ICColorToken.TextToken(ICColorToken.Text.primary),
                    TextAlign.Center,
                    modifier = Modifier.fillMaxWidth().padding(start = 32.dp, top = 40.dp, end = 32.dp)
                )
                Spacer(Modifier.height(16.dp))

                // Static placeholder image in preview mode
                if (LocalInspectionMode.current) {
                    // This branch has no clickable modifier, so openProfileAction can only fire
                    // from the GlideImage branch below.
                    Image(
                        painter = painterResource(id = R.drawable.image_last_card),
                        contentDescription = null,
                        modifier = Modifier
                            .size(80.dp)
                            .clip(CircleShape)
                            .align(Alignment.CenterHorizontally),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // The photo string is the Glide model. clip comes before background and
                    // clickable in the chain, so the tertiary fill shown behind the image and the
                    // touch ripple are both confined to the 80dp circle.
                    GlideImage(
                        model = photo,
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .size(80.dp)
                            .clip(CircleShape)
                            .background(ICColorToken.BgToken(ICColorToken.Bg.tertiary))
                            .clickable(onClick = openProfileAction)
                    )
                }
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    // padding is applied before background, so the elevated card colour fills only
                    // the area inside a 16dp margin, leaving the primary background visible around
                    // it.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                            .background(ICColorToken.BgToken(ICColorToken.Bg.elevated)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        TokenText(
                            whereLabel,
                            ICFontToken.LabelToken(ICFontToken.Label.section),
                            ICColorToken.TextToken(ICColorToken.Text.secondary),
                            TextAlign.Start,
                            modifier = Modifier.fillMaxWidth().padding(16.dp)
                        )
                        TokenText(
                            proposal.venue.name,
                            ICFontToken.ParagraphToken(ICFontToken.Paragraph.body),
                            ICColorToken.TextToken(ICColorToken.Text.primary),
                            TextAlign.Start,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 4.dp)
                        )
                        // A 1dp divider between venue name and address. The horizontal padding
                        // comes before background, so the inverse colour is drawn only in the
                        // inset strip, 16dp short of each edge.
                        Spacer(Modifier.height(1.dp).fillMaxWidth().padding(horizontal = 16.dp).background(ICColorToken.BgToken(ICColorToken.Bg.inverse)))
                        TokenText(
                            proposal.venue.address,
                            ICFontToken.BodyToken(ICFontToken.Body.emphasisLarge),
                            ICColorToken.TextToken(ICColorToken.Text.primary),
                            TextAlign.Start,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 4.dp)
                        )
                        TokenText(
                            proposedLabel,
                            ICFontToken.LabelToken(ICFontToken.Label.section),
                            ICColorToken.TextToken(ICColorToken.Text.secondary),
                            TextAlign.Start,
                            modifier = Modifier.fillMaxWidth().padding(16.dp)
                        )
                        // spacedBy(8.dp) puts gaps only between day rows, so a single row gets no
                        // extra spacing. The bottom padding separates the list from the card edge.
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 16.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Only days in the Available state are listed, and entries in any
                            // other state are dropped. If none are available, the section shows
                            // only the proposed label above an empty column.
                            val available = proposal.proposedTimes.filter { it.state == ProposedDayState.Available }
                            // selected is computed with ==, so a row is highlighted only when it
                            // equals confirmedDay under ProposedDay's equals. Each row's callback
                            // captures its own item. Time is formatted with
                            // localeActivityTime(true), the weekday with the weekDays map, and the
                            // date with the months and days maps.
                            available.forEach { item ->
                                ProposedDayResultItem(
                                    time = item.time.localeActivityTime(true),
                                    dayOfWeek = item.date.weekDay(weekDays),
                                    date = item.date.dayOfMonth(months, days),
                                    selected = item == confirmedDay,
                                    selectAction = { selectDayAction(item) }
                                )
                            }
                        }
                    }
                }
            }
            // Modifier order matters here. topShadow runs before background, and padding comes
            // after background, so the elevated colour covers the full bar width including its
            // 16dp inner margins.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .topShadow()
                    .background(ICColorToken.BgToken(ICColorToken.Bg.elevated))
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                TransparentTokenButton(negativeButton, onClick = negativeAction)
                // The second argument is true only once the caller supplies a confirmedDay.
                // loading is forwarded unchanged, and the negative button above takes no such
                // condition.
                PrimaryTokenButton(positiveButton, confirmedDay != null, loading, onClick = positiveAction)
            }
        }
    }
}

/**
 * Renders the screen in tooling with fixed English strings and a mock incoming proposal. Inside
 * the preview, LocalInspectionMode is true, so the local drawable appears instead of the URL
 * image.
 */
@Composable
@Preview(showBackground = true)
fun IncomingProposalOverviewScreenPreview() {
    // With confirmedDay set to null, no row is highlighted and the positive button gets false for
    // its second argument. The days map holds ordinal templates using %day% and %month% tokens,
    // and these reach dayOfMonth together with the months map. All callbacks are empty lambdas.
    IncomingProposalOverviewScreen(
        title = "Date At Eight",
        text = "new proposal".uppercase(),
        photo = "https://images.app.example/thumb/photo.jpg",
        whereLabel = "Where".uppercase(),
        proposedLabel = "When".uppercase(),
        positiveButton = "Accept",
        negativeButton = "Propose Alternative",
        unmatchMenuItem = "Unmatch",
        loading = false,
        proposal = DateAtEightProposal.mockIncoming(),
        confirmedDay = null,
        weekDays = mapOf(
            "monday" to "Monday",
            "tuesday" to "Tuesday",
            "wednesday" to "Wednesday",
            "thursday" to "Thursday",
            "friday" to "Friday",
            "saturday" to "Saturday",
            "sunday" to "Sunday",
        ),
        months = mapOf(
            "january" to "January",
            "february" to "February",
            "march" to "March",
            "april" to "April",
            "may" to "May",
            "june" to "June",
            "july" to "July",
            "august" to "August",
            "september" to "September",
            "october" to "October",
            "november" to "November",
            "december" to "December",
        ),
        days = mapOf(
            "st" to "%day%st of %month%",
            "nd" to "%day%nd of %month%",
            "rd" to "%day%rd of %month%",
            "th" to "%day%th of %month%",
        ),
        backAction = { },
        positiveAction = { },
        negativeAction = { },
        unmatchAction = {},
        menuAction = {},
        openProfileAction = { },
        selectDayAction = { },
    )
}
