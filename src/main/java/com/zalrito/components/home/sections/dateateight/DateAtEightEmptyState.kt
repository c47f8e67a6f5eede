/*
 * Renders the empty state of a home widget: a tinted, full-width box holding two same-sized,
 * overlapping circles whose sizes come from the screen width. The left white circle shows the
 * heading and description, plus a remaining-time line when a positive countdown is given. The
 * right circle holds a grayscale illustration under a button that calls the caller's action. Two
 * previews render the card with and without a countdown.
 */
package com.zalrito.components.home.sections.dateateight

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import com.zalrito.shared.models.translations.DateAtEightWidgetEmptyStateTranslation

@Composable
fun DateAtEightEmptyState(
    countDownTimerMillis: Long?,
    button: String,
    translations: DateAtEightWidgetEmptyStateTranslation,
    action: () -> Unit
) {
    // All sizes scale with screenWidthDp. On a 360dp screen, rightCircleSize is 360 / 1.4555556 ≈
    // 247.3dp and dateIddle is about 49.5dp.
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val rightCircleSize = (screenWidth / 1.4555556f)
    val dateIddle = rightCircleSize / 5f

    // The outer height also follows the screen width: 360 / 1.2204969 ≈ 295dp on a 360dp screen.
    // The circles are offset downward, so they can extend past this box.
    Box(
        Modifier
            .fillMaxWidth()
            .height((screenWidth / 1.2204969f).dp)
            .background(colorResource(id = R.color.colorPrimary5)),
        contentAlignment = Alignment.Center
    ) {

        // This is the same value as dateIddle (size / 5). The left circle moves left by it and the
        // right circle moves right by it, so both run off their own edge by about 49.5dp on a
        // 360dp screen.
        val rightCircleOffset = (rightCircleSize / 5)

        // Padding comes after clip and background, so the white fill covers the whole circle while
        // the text is inset. The start inset is size / 4 (about 62dp at 360dp wide) and the end
        // inset is 32dp.
        Box(
            modifier = Modifier
                .offset(x = -rightCircleOffset.dp, y = dimensionResource(id = R.dimen.general_margin_v5))
                .size(rightCircleSize.dp)
                .clip(CircleShape)
                .background(colorResource(id = R.color.colorWhite))
                .padding(start = (rightCircleSize / 4).dp, end = 32.dp)
                .align(Alignment.TopStart),
            contentAlignment = Alignment.TopStart
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterStart),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.general_quarter_margin_v5)),
                horizontalAlignment = Alignment.Start

            ) {
                TokenText(
                    text = translations.heading,
                    fontToken = ICFontToken.TitleToken(ICFontToken.Title.widget),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                    textAlign = TextAlign.Start
                )

                TokenText(
                    text = translations.description,
                    fontToken = ICFontToken.BodyToken(ICFontToken.Body.emphasisLarge),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                    textAlign = TextAlign.Start
                )

                // The countdown line is hidden for null, zero or negative values; only a positive
                // remainder is formatted through toRemainingSeconds.
                if (countDownTimerMillis != null && countDownTimerMillis > 0) {
                    TokenText(
                        text = countDownTimerMillis.toRemainingSeconds(),
                        fontToken = ICFontToken.BodyToken(ICFontToken.Body.emphasisLarge),
                        colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
                        textAlign = TextAlign.Start
                    )
                }

            }
        }

        // The offset and alignment mirror the left circle. The clip comes before the border, so
        // the 15dp white ring stays inside the circular outline.
        Box(
            modifier = Modifier
                .offset(
                    x = dateIddle.dp,
                    y = dimensionResource(id = R.dimen.general_margin_v5)
                )
                .size(rightCircleSize.dp)
                .clip(CircleShape)
                .border(
                    width = 15.dp,
                    color = colorResource(id = R.color.colorWhite),
                    shape = CircleShape
                )
                .align(Alignment.TopEnd),
            contentAlignment = Alignment.TopStart
        ) {

            // Grayscale filter for the idle image
            val colorMatrix = ColorMatrix().apply {
                // A saturation of 0 strips all colour, leaving only luminance.
                setToSaturation(0f)
            }
            // The image fills the clipped circle but is shifted left by half of dateIddle and up
            // by half the top margin. This partly pulls it back from the circle's own offset, and
            // the clip trims whatever overflows.
            Image(
                painter = painterResource(id = R.drawable.image_date_iddle),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .offset(
                        x = -(dateIddle / 2).dp,
                        y = -dimensionResource(id = R.dimen.general_margin_v5) / 2
                    ),
                colorFilter = ColorFilter.colorMatrix(colorMatrix)
            )

            // The padding sits outside the button, keeping it 12dp and 10dp clear of its
            // neighbours. Only the container colour is replaced; every other default button colour
            // is kept.
            Button(
                onClick = action,
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 10.dp)
                    .align(Alignment.Center),
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = colorResource(id = R.color.colorSecondary5)
                )
            ) {
                // Inverse text colour is used here so the label contrasts with the secondary
                // container colour set above.
                TokenText(
                    text = button,
                    fontToken = ICFontToken.InteractiveToken(ICFontToken.Interactive.buttonPill),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.inverse),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Preview
@Composable
fun DateAtEightEmptyStatePreview() {
    val translation = DateAtEightWidgetEmptyStateTranslation(
        heading = "NEW DATES",
        description = "You'll get a fresh dates at"
    )

    // 3600000 ms is one hour, which is positive, so this preview shows the countdown line.
    DateAtEightEmptyState(
        countDownTimerMillis = 3600000L,
        button = "Explore",
        translations = translation,
        action = {}
    )
}

@Preview
@Composable
fun DateAtEightEmptyStateWithUpcomingPreview() {
    val translation = DateAtEightWidgetEmptyStateTranslation(
        heading = "NEW DATES",
        description = "We are selecting new members for you"
    )

    // A null countdown takes the hidden branch, so only the heading and description appear in the
    // left circle.
    DateAtEightEmptyState(
        countDownTimerMillis = null,
        button = "Explore",
        translations = translation,
        action = {}
    )
}
