/*
 * Renders the result of a date proposal: a header, a centred headline, a card with the place, the
 * address and the proposed days, and a primary button pinned to the bottom. ProposeResultScreen
 * gets every string ready-made from the caller, plus the weekDays, months and days maps, which it
 * passes to the date extension functions to build each row's labels. Each ProposedDay becomes
 * three strings drawn by ProposedDayResultItem. All user actions leave through the action,
 * backAction and cancelAction callbacks, and the only state held here is the list's scroll
 * position.
 */
package com.zalrito.dateateight.propose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import com.zalrito.coredesignsystem.PrimaryTokenButton
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.background
import com.zalrito.coredesignsystem.color.ic
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.dateateight.data.localeActivityTime
import java.time.LocalDate

/**
 * Stateless screen: loading only changes the button, and closeable, cancel, cancelAction and
 * backAction are handed straight to ProposeResultHeader. Label strings such as proposedLabel are
 * drawn exactly as given, so any placeholder in them must be filled by the caller.
 */
@Composable
fun ProposeResultScreen(
    title: String,
    text: String,
    whereLabel: String,
    proposedLabel: String,
    button: String,
    loading: Boolean,
    closeable: Boolean,
    cancel: String,
    items: List<ProposedDay>,
    place: String,
    address: String,
    weekDays: Map<String, String>,
    months: Map<String, String>,
    days: Map<String, String>,
    action: () -> Unit,
    backAction: () -> Unit,
    cancelAction: () -> Unit,
) {

    // Remembered across recompositions so the proposed-days list keeps its scroll position while
    // the caller updates inputs such as loading.
    val lazyListState = rememberLazyListState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.ic(ICColorToken.BgToken(ICColorToken.Bg.primary))),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Header is the first child so it stays at the top; the rest of the screen fills the space
        // below it.
        ProposeResultHeader(title, cancel, closeable, cancelAction, backAction)

        TokenText(
            text = text,
            fontToken = ICFontToken.DisplayToken(ICFontToken.Display.headline),
            colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 40.dp, end = 32.dp)
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Two children are stacked here: the card column and the button box, which is aligned to
        // the bottom and so drawn over the lower part of this area.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Padding comes before background, so the elevated colour covers only the inner area,
            // inset 16.dp on each side and 86.dp at the bottom. The extra 70.dp leaves room for
            // the overlaid button box (button height plus 32.dp of vertical padding); reducing it
            // lets the button cover the last rows.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .padding(bottom = 70.dp)
                    .background(ICColorToken.BgToken(ICColorToken.Bg.elevated)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                TokenText(
                    text = whereLabel,
                    fontToken = ICFontToken.LabelToken(ICFontToken.Label.section),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                )

                TokenText(
                    text = place,
                    fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.body),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 4.dp)
                )

                // A 1.dp divider: padding is applied before background, so the line is inset 16.dp
                // from both edges instead of spanning the full width.
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .background(ICColorToken.BgToken(ICColorToken.Bg.inverse))
                )

                TokenText(
                    text = address,
                    fontToken = ICFontToken.BodyToken(ICFontToken.Body.emphasisLarge),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 4.dp)
                )

                TokenText(
                    text = proposedLabel,
                    fontToken = ICFontToken.LabelToken(ICFontToken.Label.section),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                )

                // Side padding goes in contentPadding, not the modifier, so the list content is
                // inset while the list's own bounds stay full width.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    state = lazyListState,
                    contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each day becomes its own item with no key, so rows are identified by their
                    // position in items; an empty list draws an empty list under the label.
                    items.forEach { day ->
                        item {
                            // Called with only the three strings, so selected stays false and
                            // selectAction null: every row here gets the tertiary background,
                            // primary text and no click handling. The day's state is not passed
                            // on, so it does not change how the row looks.
                            ProposedDayResultItem(
                                day.time.localeActivityTime(true),
                                day.date.weekDay(weekDays),
                                day.date.dayOfMonth(months, days)
                            )
                        }
                    }
                }
            }

            // Background is set before padding, so the elevated colour fills the 16.dp margin
            // around the button and hides list content scrolled behind it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ICColorToken.BgToken(ICColorToken.Bg.elevated))
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .align(Alignment.BottomCenter)
            ) {
                // While loading is true the button is put in its loading state; clicks go straight
                // to action.
                PrimaryTokenButton(button, loading = loading, onClick = action)
            }

        }
    }
}

/**
 * Draws one day row; it is clickable only when selectAction is given, and then selected picks the
 * background.
 */
@Composable
fun ProposedDayResultItem(
    time: String,
    dayOfWeek: String,
    date: String,
    selected: Boolean = false,
    selectAction: (() -> Unit)? = null
) {

    // The branch is chosen by selectAction first: null gives a plain tertiary row whatever
    // selected is; otherwise selected picks secondary over tertiary.
    val modifier =
        if (selectAction == null)
            Modifier
                .fillMaxWidth()
                .background(ICColorToken.BgToken(ICColorToken.Bg.tertiary))
                .padding(horizontal = 16.dp, vertical = 8.dp)
        else
            if (selected)
                // clickable comes before background and padding, so the whole row, padding
                // included, takes the tap.
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = selectAction)
                    .background(ICColorToken.BgToken(ICColorToken.Bg.secondary))
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            else
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = selectAction)
                    .background(ICColorToken.BgToken(ICColorToken.Bg.tertiary))
                    .padding(horizontal = 16.dp, vertical = 8.dp)
    // Text colour depends only on selected, even when selectAction is null.
    val textColor =
        if (selected)
            ICColorToken.TextToken(ICColorToken.Text.inverse)
        else
            ICColorToken.TextToken(ICColorToken.Text.primary)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the day and date column all width left after the time, which keeps the
        // time at the row's end.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            TokenText(
                text = dayOfWeek,
                fontToken = ICFontToken.BodyToken(ICFontToken.Body.small),
                colorToken = textColor,
                textAlign = TextAlign.Start
            )
            TokenText(
                text = date,
                fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.values),
                colorToken = textColor,
                textAlign = TextAlign.Start
            )
        }
        TokenText(
            text = time,
            fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.values),
            colorToken = textColor,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Preview with sample data; loading is true, so the button shows its loading state.
 */
@Composable
@Preview
fun ProposeResultScreenPreview() {

    // The ProposedDayState values below do not change the rows, since the screen passes only the
    // time and date strings on. The days map holds one template per key, with %day% and %month%
    // placeholders, for dayOfMonth to fill using months.
    ProposeResultScreen(
        title = "Date At Eight",
        text = "Your proposal".uppercase(),
        whereLabel = "Where".uppercase(),
        proposedLabel = "%name% proposed".uppercase(),
        button = "Continue",
        loading = true,
        closeable = false,

        cancel = "Cancel",

        // Date item
        items = listOf(
            ProposedDay(
                LocalDate.of(2026, 9, 4), "20:00", ProposedDayState.None
            ),
            ProposedDay(
                LocalDate.of(2026, 9, 5), "20:00", ProposedDayState.Available
            ),
            ProposedDay(
                LocalDate.of(2026, 9, 6), "20:00", ProposedDayState.Available
            ),
            ProposedDay(
                LocalDate.of(2026, 9, 7), "20:00", ProposedDayState.Available
            ),
            ProposedDay(
                LocalDate.of(2026, 9, 21), "20:00", ProposedDayState.Available
            ),
        ),
        place = "Cafe de koe",
        address = "Marnixstraat",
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

        action = {},
        backAction = {},
        cancelAction = {}
    )
}
