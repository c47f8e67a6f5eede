/*
 * Renders the home screen's date-at-eight card as a full-width column with a translated title
 * above a body chosen by the current status. The caller passes the status, an optional countdown
 * in milliseconds, the translation bundle and one action callback. That same callback goes to
 * every interactive body, so each state's button or tap runs the same caller action. Translation
 * lookup and placeholder substitution happen here, so the per-state composables receive finished
 * strings.
 */
package com.zalrito.components.home.sections.dateateight

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalrito.R
import com.zalrito.components.dateateight.DateAtEightStatus
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.ICColorToken.Text
import com.zalrito.coredesignsystem.color.ICColorToken.TextToken
import com.zalrito.coredesignsystem.font.ICFontToken.Display
import com.zalrito.coredesignsystem.font.ICFontToken.DisplayToken
import com.zalrito.dateateight.data.withTranslatedActivityType
import com.zalrito.shared.models.translations.DateAtEightTranslation
import com.zalrito.utils.compose.shimmer

/**
 * Holds no state of its own and only maps its arguments to UI. The same margin dimension sets the
 * column's bottom padding and the title's padding on all sides.
 */
@Composable
fun DateAtEightSection(
    status: DateAtEightStatus,
    countDownTimerMillis: Long?,
    translations: DateAtEightTranslation,
    action: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(id = R.dimen.general_margin_and_half_v5)),
        Arrangement.Top,
        Alignment.Start
    ) {
        TokenText(
            text = translations.homeWidgetTranslation.title,
            fontToken = DisplayToken(Display.hero),
            colorToken = TextToken(Text.primary),
            textAlign = TextAlign.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.general_margin_and_half_v5)),
        )

        // Each branch picks its strings from homeWidgetTranslation. Statuses not matched by the
        // listed branches fall through to else.
        when (status) {
            is DateAtEightStatus.Loading -> {
                DateAtEightLoadingState()
            }
            is DateAtEightStatus.Initial -> {
                DateAtEightInitialState(
                    translations.homeWidgetTranslation.discoverButton,
                    translations.homeWidgetTranslation.initialState,
                    action
                )
            }
            is DateAtEightStatus.Empty -> {
                DateAtEightEmptyState(
                    countDownTimerMillis,
                    translations.homeWidgetTranslation.exploreButton,
                    if (countDownTimerMillis != null && countDownTimerMillis <= 0) {
                        translations.homeWidgetTranslation.emptyWithUpcomingState
                    } else {
                        translations.homeWidgetTranslation.emptyState
                    },
                    action
                )
            }
            is DateAtEightStatus.IncomingProposal -> {
                // The proposer's name and the raw countdown are passed through unchanged. The
                // child composable decides how to show them.
                DateAtEightIncomingProposalState(
                    countDownTimerMillis,
                    status.proposer.name,
                    translations.homeWidgetTranslation.respondButton,
                    translations.homeWidgetTranslation.newProposalState,
                    action
                )
            }
            is DateAtEightStatus.NewPair -> {
                // Only the first paired user is used. Its activity type receives the heading plus
                // the coffee and drinks labels, and "%time%" in the result is replaced with that
                // user's activity time. users.first() runs only after firstOrNull() has returned a
                // user with a non-null activity type. With no users or no activity type, the text
                // is "".
                val text = status.users.firstOrNull()?.activityType?.let {
                    it.withTranslatedActivityType(
                        translations.homeWidgetTranslation.newState.heading,
                        translations.browse.coffeeLabel,
                        translations.browse.drinksLabel
                    )
                }?.replace(
                    "%time%", status.users.first().localeActivityTime(false)
                ) ?: ""
                // Name and photo also fall back to "" when the list is empty, so the child always
                // gets non-null strings.
                val name = status.users.firstOrNull()?.user?.name ?: ""
                val imageUrl = status.users.firstOrNull()?.user?.bigPhoto ?: ""
                DateAtEightNewPairState(
                    name,
                    imageUrl,
                    translations.homeWidgetTranslation.discoverButton,
                    text,
                    action,
                )
            }
            else -> {
                // Fallback for any other status
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .background(Color.Black)
                        .clickable(onClick = action),
                    contentAlignment = Alignment.Center
                ) {
                    // The inverse text colour keeps the label readable on the black background.
                    // The whole box, not just the text, runs action when clicked.
                    TokenText(
                        "CONFIDENTIAL",
                        fontToken = DisplayToken(Display.hero),
                        colorToken = TextToken(Text.inverse),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * Shows a shimmering placeholder in place of content while the status is loading.
 */
@Composable
fun DateAtEightLoadingState() {
    // The placeholder height is the screen width in dp divided by 1.2204969. For example, a 360 dp
    // wide screen gives a box about 295 dp tall.
    val configuration = LocalConfiguration.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height((configuration.screenWidthDp / 1.2204969f).dp)
            .shimmer(),
    )
}
