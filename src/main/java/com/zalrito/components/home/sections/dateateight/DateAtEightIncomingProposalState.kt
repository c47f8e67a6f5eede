/*
 * Draws a widget band holding two overlapping circles whose sizes come from the screen width. The
 * left circle stacks a heading, a description with the given name put in, and an optional
 * countdown. The right circle shows a grayscale image under a button that runs the supplied
 * action. The composable keeps no state of its own, so a changed countdown shows only when the
 * caller recomposes it with a new countDownTimerMillis. Two previews render it with and without a
 * countdown.
 */
package com.zalrito.components.home.sections.dateateight

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zalrito.R
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.shared.extensions.toRemainingSeconds
import com.zalrito.shared.models.translations.DateAtEightWidgetNewProposalStateTranslation

/**
 * The circles are shifted sideways by the circle diameter divided by this value, so a larger value
 * makes them overlap more.
 */
private const val newProposalLogoDivider = 5f

@Composable
fun DateAtEightIncomingProposalState(
    countDownTimerMillis: Long?,
    name: String,
    button: String,
    translations: DateAtEightWidgetNewProposalStateTranslation,
    action: () -> Unit
) {

    val configuration = LocalConfiguration.current
    // The circle diameter follows the screen width, so the layout keeps its proportions on any
    // phone; for example, a 360dp wide screen gives 360 / 1.4555556 ≈ 247.3dp.
    val circleWidth = (configuration.screenWidthDp / 1.4555556f).dp
    // This is the sideways shift for both circles: 247.3dp / 5 ≈ 49.5dp on that 360dp screen.
    val logoWith = circleWidth.div(newProposalLogoDivider)

    // The band's height also scales with the screen width (360 / 1.2204969 ≈ 295dp), so it stays
    // taller than the circle plus its downward offset.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height((configuration.screenWidthDp / 1.2204969f).dp)
            .background(colorResource(id = R.color.colorPrimary5)),
        contentAlignment = Alignment.Center
    ) {
        // This text circle is pushed left past the start edge by logoWith and down by the shared
        // margin. clip and background come before padding, so the whole circle is filled white and
        // only the text is inset, starting a quarter of the diameter in.
        Box(
            modifier = Modifier
                .offset(
                    -logoWith, y = dimensionResource(id = R.dimen.general_margin_v5)
                )
                .size(circleWidth)
                .clip(CircleShape)
                .background(
                    colorResource(id = R.color.colorWhite)
                )
                .padding(start = (circleWidth / 4f), end = 32.dp)
                .align(Alignment.TopStart)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterStart),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.general_quarter_margin_v5))
            ) {
                TokenText(
                    translations.heading,
                    ICFontToken.TitleToken(ICFontToken.Title.widget),
                    ICColorToken.TextToken(ICColorToken.Text.primary),
                    TextAlign.Start
                )
                // Any "%name%" placeholder is replaced with the name. If the translation has none,
                // as in both previews, the text is shown unchanged.
                TokenText(
                    translations.description.replace("%name%", name),
                    ICFontToken.BodyToken(ICFontToken.Body.emphasisLarge),
                    ICColorToken.TextToken(ICColorToken.Text.primary),
                    TextAlign.Start
                )

                // The countdown line appears only when a time is given and it is above zero. Null,
                // zero or a negative value hides it, and the column closes up around the gap.
                if (countDownTimerMillis != null && countDownTimerMillis > 0) {
                    TokenText(
                        countDownTimerMillis.toRemainingSeconds(),
                        ICFontToken.BodyToken(ICFontToken.Body.emphasisLarge),
                        ICColorToken.TextToken(ICColorToken.Text.secondary),
                        TextAlign.Start
                    )
                }
            }
        }
        // This image circle mirrors the first, pushed right past the end edge by logoWith. It is
        // declared later, so it is drawn on top wherever the two circles overlap. The 15dp white
        // border rings the clipped circle.
        Box(
            modifier = Modifier
                .offset(
                    logoWith, y = dimensionResource(id = R.dimen.general_margin_v5)
                )
                .size(circleWidth)
                .clip(CircleShape)
                .border(
                    BorderStroke(
                        15.dp,
                        colorResource(id = R.color.colorWhite)
                    ),
                    CircleShape
                )
                .align(Alignment.TopEnd)
        ) {
            // A saturation of 0 removes all color, so the image is drawn in grayscale.
            val colorMatrix = ColorMatrix().apply { setToSaturation(0f) }
            val filter = ColorFilter.colorMatrix(colorMatrix)
            // The image is shifted back by half of each circle offset, so its net shift inside the
            // band is half of logoWith to the right and half the margin down.
            Image(
                painterResource(id = R.drawable.image_date_iddle),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .offset(
                        x = -logoWith / 2,
                        y = -dimensionResource(id = R.dimen.general_margin_v5) / 2
                    ),
                colorFilter = filter
            )

            // Declared after the image, the button sits above it in the circle's centre, and each
            // tap calls the caller's action.
            Button(
                onClick = action,
                modifier = Modifier
                    .padding(
                        horizontal = 12.dp,
                        vertical = 10.dp
                    )
                    .align(Alignment.Center),
                colors = ButtonDefaults
                    .buttonColors()
                    .copy(containerColor = colorResource(id = R.color.colorSecondary5))
            ) {
                TokenText(
                    button,
                    ICFontToken.InteractiveToken(ICFontToken.Interactive.buttonPill),
                    ICColorToken.TextToken(ICColorToken.Text.inverse),
                    TextAlign.Center
                )
            }
        }
    }
}

/**
 * One hour (1 × 3,600,000 ms) is passed here so the countdown line is visible.
 */
@Composable
@Preview(showBackground = true, locale = "en")
fun DateAtEightIncomingProposalStatePreview() {
    DateAtEightIncomingProposalState(
        countDownTimerMillis = 1 * 3_600_000L,
        name = "Olivia",
        button = "Explore",
        translations = DateAtEightWidgetNewProposalStateTranslation(
            heading = "NEW PROPOSAL",
            description = "You'll get a fresh dates at"
        )
    ) { }
}

/**
 * A null countdown here shows the layout with only the heading and description.
 */
@Composable
@Preview(showBackground = true, locale = "en")
fun DateAtEightIncomingProposalWithUpcomingPreview() {
    DateAtEightIncomingProposalState(
        countDownTimerMillis = null,
        name = "Olivia",
        button = "Explore",
        translations = DateAtEightWidgetNewProposalStateTranslation(
            heading = "NEW PROPOSAL",
            description = "We are selecting new members for you"
        )
    ) { }
}
