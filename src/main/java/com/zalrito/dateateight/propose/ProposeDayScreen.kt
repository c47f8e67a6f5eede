/*
 * Renders a screen where the user marks proposed days as available or not available, adds more
 * days and then continues. ProposeDayScreen stacks a header, a headline, a description, a
 * scrolling list of days and a bottom button bar. It turns each ProposedDay into a ProposedDayItem
 * that receives display strings and callbacks bound to that day, and it appends an add-more row
 * when allowed. ProposedDayItem shows either a blocked caption with a name or a pair of select and
 * unselect buttons, and each button looks filled or outlined according to the day's state. The
 * caller holds all state, and these composables only read parameters and report taps through
 * lambdas.
 */
package com.zalrito.dateateight.propose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zalrito.coredesignsystem.PrimaryTokenButton
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.topShadow
import com.zalrito.coredesignsystem.color.background
import com.zalrito.coredesignsystem.color.ic
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.dateateight.data.localeActivityTime

import java.time.LocalDate

/**
 * Stateless screen: every flag and list comes from the caller, which must recompose it with new
 * items or flags after a callback fires. canAddMore controls whether the add row exists,
 * canContinue enables the bottom button, and canAddUnavailable only changes how the unselect
 * buttons look.
 */
@Composable
fun ProposeDayScreen(
    title: String,
    text: String,
    description: String,
    addLabel: String,
    button: String,
    items: List<ProposedDay>,
    weekDays: Map<String, String>,
    months: Map<String, String>,
    days: Map<String, String>,
    blockedItemText: String,
    canAddMore: Boolean,
    canContinue: Boolean,
    canAddUnavailable: Boolean,
    availableAction: (ProposedDay) -> Unit,
    notAvailableAction: (ProposedDay) -> Unit,
    addAction: () -> Unit,
    action: () -> Unit,
    closeAction: () -> Unit
) {
    // Remembered so the list keeps its scroll position when the screen recomposes after a day's
    // state changes.
    val listState = rememberLazyListState()

    // The Column fills the screen, so the weighted list below can claim whatever height the fixed
    // header, texts and button bar leave over.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.ic(ICColorToken.BgToken(ICColorToken.Bg.primary))),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ProposeHeader(title, true, closeAction)

        TokenText(
            text = text,
            fontToken = ICFontToken.DisplayToken(ICFontToken.Display.headline),
            colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 40.dp, start = 32.dp, end = 32.dp, bottom = 0.dp),
        )

        // This spacer and the description's 24dp top padding add up to 40dp between the headline
        // and the description.
        Spacer(modifier = Modifier.height(16.dp))

        TokenText(
            text = description,
            fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.body),
            colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, start = 32.dp, end = 32.dp, bottom = 0.dp),
        )

        // weight(1f) lets the list take only the remaining height and scroll inside it, which
        // keeps the button bar pinned at the bottom. Without the weight, a long list would push
        // the bar off screen.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f),
            state = listState,
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each day becomes its own lazy item, in the order of the items list. The lambdas
            // capture that day's ProposedDay, so a tap reports the exact day that was tapped.
            items.forEach {
                item {
                    // The time and the date are turned into display strings here, using the
                    // weekDays, months and days maps supplied by the caller, so ProposedDayItem
                    // only receives ready text.
                    ProposedDayItem(
                        time = it.time.localeActivityTime(true),
                        dayOfWeek = it.date.weekDay(weekDays),
                        date = it.date.dayOfMonth(months, days),
                        state = it.state,
                        blockedItemText = blockedItemText,
                        blockedItemName = it.name,
                        unavailableEnabled = canAddUnavailable,
                        availableAction = { availableAction(it) },
                        notAvailableAction = { notAvailableAction(it) }
                    )
                }
            }
            // The add row is always the last entry in the list and is absent when canAddMore is
            // false.
            if (canAddMore) {
                item {
                    ProposeMoreDaysItem(
                        addLabel,
                        addAction
                    )
                }
            }
        }

        // The bar sits outside the LazyColumn, so it never scrolls. topShadow visually separates
        // it from the list content above.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .topShadow()
                .background(ICColorToken.BgToken(ICColorToken.Bg.elevated))
                .padding(horizontal = 16.dp, vertical = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The button stays visible even when canContinue is false; the flag is passed through
            // as its enabled state.
            PrimaryTokenButton(
                text = button,
                enabled = canContinue,
                onClick = action
            )
        }

    }
}

/**
 * Fixed 72dp row that matches the minimum height of a day row. The text takes all free width and
 * pushes the round add button to the end.
 */
@Composable
fun ProposeMoreDaysItem(text: String, action: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .shadow(3.dp, RectangleShape)
            .background(ICColorToken.BgToken(ICColorToken.Bg.elevated))
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TokenText(
            text = text,
            fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.values),
            colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
            textAlign = TextAlign.Start,
            modifier = Modifier.weight(1f)
        )
        // The add button and this row both call the same action, and only the button is clickable.
        IconButton(
            onClick = action,
            modifier = Modifier
                .shadow(3.dp, CircleShape)
                .size(40.dp),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = Color.ic(ICColorToken.ButtonToken(ICColorToken.Button.secondary))
            )
        ) {
            Icon(imageVector = Icons.Default.Add, contentDescription = null)
        }
    }
}

/**
 * Display-only row. When state is Blocked, blockedItemText and blockedItemName replace the
 * buttons. Otherwise the two buttons appear and report taps through availableAction and
 * notAvailableAction.
 */
@Composable
fun ProposedDayItem(
    time: String,
    dayOfWeek: String,
    date: String,
    state: ProposedDayState,
    blockedItemText: String,
    blockedItemName: String?,
    unavailableEnabled: Boolean,
    availableAction: () -> Unit,
    notAvailableAction: () -> Unit
) {
    // The height may grow from 72dp to 92dp, which leaves room for the two-line blocked caption. A
    // blocked row swaps its background token, and every text in it switches to the inverse color.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(
                min = 72.dp,
                max = 92.dp
            )
            .shadow(3.dp, RectangleShape)
            .background(
                if (state == ProposedDayState.Blocked) ICColorToken.TextToken(ICColorToken.Text.secondary)
                else ICColorToken.BgToken(ICColorToken.Bg.elevated)
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The time has no weight, so it keeps its natural width. The weighted date column takes
        // the remaining space between the time and the trailing content.
        TokenText(
            text = time,
            fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.values),
            colorToken = if (state == ProposedDayState.Blocked) ICColorToken.TextToken(ICColorToken.Text.inverse)
            else ICColorToken.TextToken(ICColorToken.Text.primary),
            textAlign = TextAlign.Center,
            modifier = Modifier
        )

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TokenText(
                text = dayOfWeek,
                fontToken = ICFontToken.BodyToken(ICFontToken.Body.small),
                colorToken = if (state == ProposedDayState.Blocked) ICColorToken.TextToken(ICColorToken.Text.inverse)
                else ICColorToken.TextToken(ICColorToken.Text.primary),
                textAlign = TextAlign.Start,
                modifier = Modifier
            )
            TokenText(
                text = date,
                fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.values),
                colorToken = if (state == ProposedDayState.Blocked) ICColorToken.TextToken(ICColorToken.Text.inverse)
                else ICColorToken.TextToken(ICColorToken.Text.primary),
                textAlign = TextAlign.Start,
                modifier = Modifier
            )
        }

        // The blocked check decides which trailing content appears, so a Blocked day shows no
        // select or unselect buttons and cannot be changed from this row.
        if (state == ProposedDayState.Blocked) {
            Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
                TokenText(
                    text = blockedItemText,
                    fontToken = ICFontToken.MetaToken(ICFontToken.Meta.caption),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.inverse),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                )
                // A null name is shown as an empty line, so the caption line still renders.
                TokenText(
                    text = blockedItemName ?: "",
                    fontToken = ICFontToken.BodyToken(ICFontToken.Body.emphasisSmall),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.inverse),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                )
            }
        } else {
            // Both buttons are shown for every state other than Blocked. Each button decides for
            // itself whether it looks filled or outlined.
            SelectDayButton(state, availableAction)
            UnselectDayButton(state, unavailableEnabled, notAvailableAction)
        }
    }
}

/**
 * Renders the check button. It is filled only when the day is Available and outlined for every
 * other state that reaches it, such as None or NotAvailable. In both forms the button calls the
 * same action, so the caller decides what a repeated tap means.
 */
@Composable
fun SelectDayButton(
    state: ProposedDayState,
    action: () -> Unit
) {
    // The filled version gets a circular 3dp shadow and the tertiary button color; the outlined
    // version below gets no shadow and a 1dp tertiary icon border.
    if (state == ProposedDayState.Available) {
        IconButton(
            onClick = action,
            modifier = Modifier
                .shadow(3.dp, CircleShape)
                .size(40.dp),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = Color.ic(ICColorToken.ButtonToken(ICColorToken.Button.tertiary))
            )
        ) {
            Icon(imageVector = Icons.Default.Check, contentDescription = null)
        }
    } else {
        OutlinedIconButton(
            onClick = action,
            modifier = Modifier.size(40.dp),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = Color.ic(ICColorToken.ButtonToken(ICColorToken.Button.secondary))
            ),
            border = BorderStroke(1.dp, Color.ic(ICColorToken.IconToken(ICColorToken.Icon.tertiary)))
        ) {
            Icon(imageVector = Icons.Default.Check, contentDescription = null)
        }
    }

}

/**
 * Mirror of SelectDayButton for the close button. It is filled when the day is NotAvailable and
 * outlined otherwise. enabled affects only the outlined form, so a day already marked NotAvailable
 * always shows a fully opaque button.
 */
@Composable
fun UnselectDayButton(
    state: ProposedDayState,
    enabled: Boolean,
    action: () -> Unit
) {
    // Example: with canAddUnavailable false, a None day shows its close button at 30% alpha, while
    // a NotAvailable day shows a filled primary close button at full opacity.
    if (state == ProposedDayState.NotAvailable) {
        IconButton(
            onClick = action,
            modifier = Modifier
                .shadow(3.dp, CircleShape)
                .size(40.dp),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = Color.ic(ICColorToken.ButtonToken(ICColorToken.Button.primary))
            )
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    } else {
        // When not enabled the button is only dimmed; it stays clickable.
        OutlinedIconButton(
            onClick = action,
            modifier = if (enabled) Modifier.size(40.dp) else Modifier.size(40.dp).alpha(0.3f),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = Color.ic(ICColorToken.ButtonToken(ICColorToken.Button.secondary)),
                disabledContainerColor = Color.ic(ICColorToken.ButtonToken(ICColorToken.Button.secondary))
            ),
            border = BorderStroke(1.dp, Color.ic(ICColorToken.IconToken(ICColorToken.Icon.tertiary)))
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }

}

/**
 * Preview with one day in each of the four states, so one render shows the None, Available,
 * NotAvailable and Blocked looks side by side.
 */
@ICPreview
@Composable
fun ProposeDayScreenPreview() {
    val label = "What’s your availability?".uppercase()

    // Only the Blocked entry passes a name, which fills the second caption line. The other entries
    // leave the name out.
    val days128 = listOf(
        ProposedDay(LocalDate.of(2026, 9, 4), "20:00", ProposedDayState.None),
        ProposedDay(LocalDate.of(2026, 9, 5), "20:00", ProposedDayState.Available),
        ProposedDay(LocalDate.of(2026, 9, 6), "20:00", ProposedDayState.NotAvailable),
        ProposedDay(LocalDate.of(2026, 9, 7), "20:00", ProposedDayState.Blocked, "Artemida"),
    )

    // canContinue is false, so the continue button is passed enabled = false. canAddUnavailable is
    // false, so the close buttons on the None and Available rows are drawn dimmed. canAddMore is
    // true, so the add row follows the four days.
    ProposeDayScreen(
        title = "Date At Eight",
        text = label,
        description = "Your match is up for 8 PM drinks, what’s your availability?",
        addLabel = "Add more days",
        button = "Continue",
        items = days128,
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
            "th" to "%day%th of %month%"
        ),
        blockedItemText = "Date with:",
        canAddMore = true,
        canContinue = false,
        canAddUnavailable = false,
        availableAction = {},
        notAvailableAction = {},
        addAction = {},
        action = {},
        closeAction = {}
    )
}
