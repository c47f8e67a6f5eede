/*
 * Shows a confirmed date proposal: a header with a close action, a headline, the other person's
 * round photo, a card with the place, address and agreed day, and a bottom bar with two buttons.
 * Every text arrives already resolved from the caller except the day, which is formatted here from
 * the ProposedDay using the week-day, month and day-template maps passed in. Taps go to the four
 * callbacks, and the screen keeps no state of its own apart from the list scroll position.
 */
package com.zalrito.dateateight.propose.respond

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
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
import com.zalrito.dateateight.R
import com.zalrito.dateateight.data.localeActivityTime
import com.zalrito.dateateight.propose.ProposeResultHeader
import com.zalrito.dateateight.propose.ProposedDay
import com.zalrito.dateateight.propose.ProposedDayState
import com.zalrito.dateateight.propose.dayOfMonth
import com.zalrito.dateateight.propose.weekDay
import com.zalrito.dateateight.propose.ProposedDayResultItem

import java.time.LocalDate
import java.util.Locale

/**
 * Every label, the photo URL and the day come from parameters, so recomposing with new values
 * redraws the whole screen. The Glide opt-in is required for GlideImage.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ConfirmedProposalScreen(
    title: String,
    text: String,
    photo: String,
    whereLabel: String,
    proposedLabel: String,
    primaryButton: String,
    secondaryButton: String,
    day: ProposedDay,
    place: String,
    address: String,
    weekDays: Map<String, String>,
    months: Map<String, String>,
    days: Map<String, String>,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    closeAction: () -> Unit,
    openProfileAction: () -> Unit,
) {
    // Remembered so the day list keeps its scroll position across recompositions; with a single
    // item it rarely has anything to scroll.
    val proposedDaysListState = rememberLazyListState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.ic(ICColorToken.BgToken(ICColorToken.Bg.primary))),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only closeAction is wired here; the other lambda slot gets a no-op, so that header
        // control does nothing on this screen.
        ProposeResultHeader(title, null, true, {}, closeAction)

        TokenText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 40.dp, end = 32.dp, bottom = 0.dp),
            text = text,
            fontToken = ICFontToken.DisplayToken(ICFontToken.Display.headline),
            colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Remote images can't be loaded in previews, so a bundled image is shown there.
        if (LocalInspectionMode.current) {
            // Unlike the Glide branch, this image has no click handler, so the profile action
            // can't be triggered from a preview.
            Image(
                modifier = Modifier
                    .size(80.dp)
                    .clip(CircleShape)
                    .align(Alignment.CenterHorizontally),
                painter = painterResource(id = R.drawable.image_last_card),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        } else {
            // Clip comes before background and clickable, so the tertiary fill shown while the
            // image loads and the touch ripple both stay inside the 80dp circle.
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

        // Children of a Box are stacked in declaration order, so the button bar declared after the
        // card is drawn over it, pinned to the bottom.
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Padding is applied before background, so the elevated card is inset 16dp from the
            // sides and top and 86dp (16 + 70) from the bottom, leaving room for the button bar;
            // if the bar grows taller than that gap it covers the card's lower edge.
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
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    text = whereLabel,
                    fontToken = ICFontToken.LabelToken(ICFontToken.Label.section),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
                    textAlign = TextAlign.Start,
                )

                TokenText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 4.dp),
                    text = place,
                    fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.body),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                    textAlign = TextAlign.Start,
                )

                // A 1dp divider; because the horizontal padding comes before background, the line
                // stops 16dp short of each card edge.
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .background(ICColorToken.BgToken(ICColorToken.Bg.inverse))
                )

                TokenText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 4.dp),
                    text = address,
                    fontToken = ICFontToken.BodyToken(ICFontToken.Body.emphasisLarge),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                    textAlign = TextAlign.Start,
                )

                TokenText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    text = proposedLabel,
                    fontToken = ICFontToken.LabelToken(ICFontToken.Label.section),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
                    textAlign = TextAlign.Start,
                )

                // Sits in a non-scrolling Column, so it is measured within whatever height
                // remains; it only ever holds one item.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    state = proposedDaysListState,
                    contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    item {
                        // The week-day and date strings depend entirely on the maps the caller
                        // passes, such as the preview's English maps below.
                        val time = day.time.localeActivityTime(true)
                        val dayName = day.date.weekDay(weekDays)
                        val date = day.date.dayOfMonth(months, days)
                        // Marked selected with a no-op selectAction, so the confirmed day reads as
                        // chosen and tapping it changes nothing.
                        ProposedDayResultItem(
                            time = time,
                            dayOfWeek = dayName,
                            date = date,
                            selected = true,
                            selectAction = {  }
                        )
                    }
                }
            }

            // Background comes before padding here, so the elevated fill spans the bar's full
            // width and height including its 16dp padding, hiding any part of the card that lies
            // beneath it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ICColorToken.BgToken(ICColorToken.Bg.elevated))
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 16.dp)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Both buttons pass loading = false, so neither shows a loading state; taps go
                // straight to the caller's callbacks.
                PrimaryTokenButton(
                    text = primaryButton,
                    loading = false,
                    onClick = primaryAction,
                )

                TransparentTokenButton(
                    text = secondaryButton,
                    loading = false,
                    onClick = secondaryAction,
                )
            }
        }
    }
}

/**
 * Renders with inspection mode on, so the bundled image replaces the remote photo and the photo
 * value is never loaded.
 */
@Preview
@Composable
fun ConfirmedProposalScreenPreview() {
    // Locale.ROOT keeps the uppercasing independent of the device locale, so locale-specific case
    // rules can't change the letters.
    val title = "Your proposal".uppercase(Locale.ROOT)
    val photo =
        "https://images.example/thumb/sample_photo.jpg"
    val where = "Where".uppercase(Locale.ROOT)
    // The %name% token is passed through unchanged, because this screen does no substitution on
    // proposedLabel.
    val proposed = "%name% proposed".uppercase(Locale.ROOT)
    // The screen reads only the date and time of the day; the state value is not used here.
    val proposedDay = ProposedDay(LocalDate.of(2026, 9, 4), "20:00", ProposedDayState.None)
    val place = "Cafe de koe"
    val address = "Marnixstraat"

    val weekDays = mapOf(
        "monday" to "Monday",
        "tuesday" to "Tuesday",
        "wednesday" to "Wednesday",
        "thursday" to "Thursday",
        "friday" to "Friday",
        "saturday" to "Saturday",
        "sunday" to "Sunday",
    )

    // Keys are lowercase English month names; the values are the text the date line can show.
    val months = mapOf(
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
    )

    // Keyed by ordinal suffix; each template carries %day% and %month% placeholders.
    val days = mapOf(
        "st" to "%day%st of %month%",
        "nd" to "%day%nd of %month%",
        "rd" to "%day%rd of %month%",
        "th" to "%day%th of %month%",
    )

    // The title argument goes to the header, while the uppercased "Your proposal" string fills the
    // headline text slot.
    ConfirmedProposalScreen(
        title = "Date At Eight",
        text = title,
        photo = photo,
        whereLabel = where,
        proposedLabel = proposed,
        primaryButton = "Add to calendar",
        secondaryButton = "Share my date",
        day = proposedDay,
        place = place,
        address = address,
        weekDays = weekDays,
        months = months,
        days = days,
        primaryAction = {},
        secondaryAction = {},
        closeAction = {},
        openProfileAction = {}
    )
}
