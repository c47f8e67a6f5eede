/*
 * Shows a read-only summary of a date proposal: a header with back and cancel actions, a centered
 * headline, then an elevated card with the venue name and address and the proposed times that are
 * still available. ProposeOverviewScreen gets every visible string and lookup map from its caller,
 * and its only state is the lazy list's scroll position. Each time slot passes the weekDays,
 * months and days maps on to weekDay and dayOfMonth. The preview supplies English maps and a mock
 * incoming proposal.
 */
package com.zalrito.dateateight.propose.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.color.background
import com.zalrito.coredesignsystem.color.ic
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.dateateight.data.DateAtEightProposal
import com.zalrito.dateateight.data.localeActivityTime
import com.zalrito.dateateight.propose.ProposeResultHeader
import com.zalrito.dateateight.propose.ProposedDayResultItem
import com.zalrito.dateateight.propose.ProposedDayState
import com.zalrito.dateateight.propose.dayOfMonth
import com.zalrito.dateateight.propose.weekDay

/**
 * Callers must pass already-localized labels; backAction and cancelAction are passed to the header
 * and nothing else here calls them.
 */
@Composable
fun ProposeOverviewScreen(
    title: String,
    text: String,
    whereLabel: String,
    proposedLabel: String,
    cancelProposal: String,
    proposal: DateAtEightProposal,
    weekDays: Map<String, String>,
    months: Map<String, String>,
    days: Map<String, String>,
    backAction: () -> Unit,
    cancelAction: () -> Unit
) {
    // Remembered so the list of proposed times keeps its scroll offset across recompositions.
    val listState = rememberLazyListState()

    // The root column fills the screen on the primary background, and its children stack from the
    // top in the order written.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.ic(ICColorToken.BgToken(ICColorToken.Bg.primary))),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header is built with closeable set to false.
        ProposeResultHeader(
            title = title,
            cancel = cancelProposal,
            closeable = false,
            cancelAction = cancelAction,
            backAction = backAction
        )

        // The horizontal padding of 32dp on each side narrows the centered headline, and the 40dp
        // top padding separates it from the header.
        TokenText(
            text = text,
            fontToken = ICFontToken.DisplayToken(ICFontToken.Display.headline),
            colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 40.dp, end = 32.dp),
        )

        Spacer(Modifier.height(16.dp))

        // Takes the space left below the headline; because propagateMinConstraints is false, the
        // card inside is not stretched to the Box's height and only grows to fit its content.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false
        ) {

            // The padding comes before background, so the elevated fill is drawn inside it: inset
            // 16dp on the sides and top and 16 + 70 = 86dp at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .padding(bottom = 70.dp)
                    .background(ICColorToken.BgToken(ICColorToken.Bg.elevated)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // This section label and the proposed label below use the same secondary section
                // style and 16dp padding on all sides.
                TokenText(
                    text = whereLabel,
                    fontToken = ICFontToken.LabelToken(ICFontToken.Label.section),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                )

                // The 4dp bottom padding here and the 4dp top padding on the address give the
                // divider a 4dp gap above and below.
                TokenText(
                    text = proposal.venue.name,
                    fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.body),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 4.dp),
                )

                // Acts as a 1dp divider; the horizontal padding is applied before background, so
                // the line is inset 16dp from each edge of the card.
                Spacer(
                    Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .background(ICColorToken.BgToken(ICColorToken.Bg.inverse))
                )

                // The venue address is shown as given in the proposal, with no formatting applied.
                TokenText(
                    text = proposal.venue.address,
                    fontToken = ICFontToken.BodyToken(ICFontToken.Body.emphasisLarge),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 4.dp),
                )

                // This label is displayed exactly as passed; the screen does no placeholder
                // substitution.
                TokenText(
                    text = proposedLabel,
                    fontToken = ICFontToken.LabelToken(ICFontToken.Label.section),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                )

                // Rows are spaced 8dp apart, and contentPadding insets them 16dp on the sides
                // without clipping the list itself.
                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    state = listState
                ) {
                    // Only slots whose state is Available get a row. If none qualify, the list is
                    // empty but both section labels still show.
                    proposal.proposedTimes.filter {
                        it.state == ProposedDayState.Available
                    }.forEach {
                        // Each kept slot becomes a separate item without a key, so rows are
                        // identified by their position.
                        item {
                            // The time string comes from localeActivityTime(true); the weekday and
                            // the day-of-month text are looked up through the maps the caller
                            // supplied.
                            ProposedDayResultItem(
                                time = it.time.localeActivityTime(true),
                                dayOfWeek = it.date.weekDay(weekDays),
                                date = it.date.dayOfMonth(months, days)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders the screen with fixed English strings; labels are uppercased here because the screen
 * does not change case itself.
 */
@Composable
@Preview()
fun ProposeOverviewScreenPreview() {
    // The days map holds one template per ordinal suffix with %day% and %month% slots, for
    // dayOfMonth to fill; both actions are empty lambdas.
    ProposeOverviewScreen(
        title = "Date At Eight",
        text = "Your proposal".uppercase(),
        whereLabel = "Where".uppercase(),
        proposedLabel = "%name% proposed".uppercase(),
        cancelProposal = "Cancel proposal",
        proposal = DateAtEightProposal.mockIncoming(),
        weekDays = mapOf(
            "monday" to "Monday",
            "tuesday" to "Tuesday",
            "wednesday" to "Wednesday",
            "thursday" to "Thursday",
            "friday" to "Friday",
            "saturday" to "Saturday",
            "sunday" to "Sunday"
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
            "december" to "December"
        ),
        days = mapOf(
            "st" to "%day%st of %month%",
            "nd" to "%day%nd of %month%",
            "rd" to "%day%rd of %month%",
            "th" to "%day%th of %month%"
        ),
        backAction = {

        }, cancelAction = {

        })
}
