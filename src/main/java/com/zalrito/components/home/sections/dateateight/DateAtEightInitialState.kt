/*
 * Draws the starting card of a date widget whose sizes all scale from the current screen width. A
 * full-width box in the primary colour holds a tagline at the bottom and two overlapping circles
 * near the top. The left, white circle lists a time chip and an activity for morning and for
 * evening, with a separator line between them. The right circle, with a coloured border, shows an
 * image and a white button that runs the caller's action. The preview renders it with sample
 * strings and a no-op click.
 */
package com.zalrito.components.home.sections.dateateight

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import com.zalrito.shared.models.translations.DateAtEightWidgetInitialStateTranslation

/**
 * Holds no state of its own: the caller supplies the button text, the click callback and every
 * label through translations, so the card only changes when those inputs or the screen width
 * change.
 */
@Composable
fun DateAtEightInitialState(
    button: String,
    translations: DateAtEightWidgetInitialStateTranslation,
    action: () -> Unit,
) {
    // Reading LocalConfiguration ties the sizes to the current window width, so they are
    // recomputed on recomposition after a configuration change such as rotation.
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp

    // Each value below is a divisor applied to the screen width. At 360dp the box height is about
    // 309.6dp, each circle about 247.3dp wide, eightDiameter about 49.5dp and offSetHalfBig about
    // 61.8dp.
    val goldenRatio = 1.4555556F
    val goldenRatioFactor1 = 1.1627219F
    val goldenRatioFactor2 = 5F
    val goldenRatioFactor3 = 4F
    // The box is taller than each circle (about 62dp more at 360dp), which leaves room below the
    // circles after they are pushed down by the margin.
    val height = screenWidth / goldenRatioFactor1
    val width = screenWidth / goldenRatio
    val eightDiameter = width / goldenRatioFactor2
    val offSetHalfBig = width / goldenRatioFactor3

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(color = colorResource(id = R.color.colorPrimary5)),
        contentAlignment = Alignment.Center,
    ) {
        // The tagline is the first child, so both circles are drawn over it wherever they overlap.
        TokenText(
            text = translations.tagline,
            fontToken =
                ICFontToken.BodyToken(ICFontToken.Body.base),
            colorToken =
                ICColorToken.TextToken(ICColorToken.Text.inverse),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.general_margin_v5))
                .align(Alignment.BottomCenter),
        )
        // The modifier order matters: clip comes before background so the white fill is round, and
        // padding comes after background so it only insets the content. The offset moves the drawn
        // circle left and down without changing its layout slot. At 360dp it spans roughly -49.5dp
        // to 197.8dp.
        Box(
            modifier = Modifier
                .offset(x = -eightDiameter, y = dimensionResource(id = R.dimen.general_margin_v5))
                .size(width)
                .clip(CircleShape)
                .background(color = colorResource(id = R.color.colorWhite))
                .padding(
                    start = offSetHalfBig,
                    end = dimensionResource(id = R.dimen.general_margin_v5)
                )
                .align(Alignment.TopStart),
            contentAlignment = Alignment.TopStart
        ) {
            // align(Center) overrides the parent's TopStart content alignment for this column, so
            // the label block is vertically centred inside the circle. The start padding keeps it
            // away from the curved left edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.spacedBy(space = dimensionResource(id = R.dimen.general_quarter_margin_v5)),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.general_quarter_margin_v5)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The time label is a small chip: the rounded clip comes before the primary
                    // background and the padding comes after it, so the fill includes the padding
                    // and has round corners.
                    TokenText(
                        text = translations.morningTimeLabel,
                        fontToken = ICFontToken.BodyToken(ICFontToken.Body.emphasisLarge),
                        colorToken = ICColorToken.TextToken(ICColorToken.Text.inverse),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .clip(RoundedCornerShape(3.dp))
                            .background(color = colorResource(id = R.color.colorPrimary5))
                            .padding(horizontal = 6.dp, vertical = 3.dp),
                    )
                    // The activity label sits beside the chip with the quarter-margin gap. It uses
                    // the primary text colour because it lies on the white circle.
                    TokenText(
                        text = translations.morningActivityLabel,
                        fontToken = ICFontToken.TitleToken(ICFontToken.Title.widget),
                        colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                        textAlign = TextAlign.Center,
                        modifier = Modifier,
                    )
                }
                // The separator sits between the morning and evening rows. Its spacing comes from
                // the column's spacedBy arrangement.
                TokenText(
                    text = translations.separatorLabel,
                    fontToken = ICFontToken.EmptyStateToken(ICFontToken.EmptyState.emptyLarge),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                    textAlign = TextAlign.Center,
                    modifier = Modifier,
                )
                // This row repeats the morning row's layout for the evening labels, so style
                // changes usually need to be made in both.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.general_quarter_margin_v5)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TokenText(
                        text = translations.eveningTimeLabel,
                        fontToken = ICFontToken.BodyToken(ICFontToken.Body.emphasisLarge),
                        colorToken = ICColorToken.TextToken(ICColorToken.Text.inverse),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .clip(RoundedCornerShape(3.dp))
                            .background(color = colorResource(id = R.color.colorPrimary5))
                            .padding(horizontal = 6.dp, vertical = 3.dp),
                    )
                    TokenText(
                        text = translations.eveningActivityLabel,
                        fontToken = ICFontToken.TitleToken(ICFontToken.Title.widget),
                        colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                        textAlign = TextAlign.Center,
                        modifier = Modifier,
                    )
                }
            }
        }
        // This circle mirrors the left one, shifted right by eightDiameter from the end edge.
        // Being declared later, it paints over the left circle in the overlap, which is about
        // 35.6dp at a 360dp width. The 15dp border is drawn inside the clipped circle on top of
        // the fill.
        Box(
            modifier = Modifier
                .offset(x = eightDiameter, y = dimensionResource(id = R.dimen.general_margin_v5))
                .size(width)
                .clip(CircleShape)
                .background(
                    color = colorResource(
                        id = R.color.colorPrimary5,
                    ),
                )
                .border(
                    border = BorderStroke(
                        15.dp,
                        colorResource(id = R.color.colorSecondary5),
                    ),
                    shape = CircleShape,
                )
                .align(Alignment.TopEnd),
            contentAlignment = Alignment.TopStart,
        ) {
            // The image fills the circle but is shifted up and left by half of eightDiameter and
            // half the margin. It has a null content description, so accessibility services treat
            // it as decorative. Because it comes first, the button draws over it.
            Image(
                painter = painterResource(id = R.drawable.image_date_iddle),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .offset(
                        x = -(eightDiameter / 2F),
                        y = -dimensionResource(id = R.dimen.general_margin_v5) / 2,
                    ),
            )
            // Padding before align acts as an outer margin around the button, and align(Center)
            // overrides TopStart for it. copy() replaces only the container colour and keeps the
            // other default button colours.
            Button(
                onClick = action,
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 10.dp)
                    .align(Alignment.Center),
                colors = ButtonDefaults.buttonColors()
                    .copy(containerColor = colorResource(id = R.color.colorWhite)),
            ) {
                TokenText(
                    text = button,
                    fontToken = ICFontToken.InteractiveToken(ICFontToken.Interactive.buttonPill),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                    textAlign = TextAlign.Center,
                    modifier = Modifier,
                )
            }
        }
    }
}

/**
 * Sample strings are passed positionally into the translation model. The trailing empty lambda
 * makes the button do nothing in the preview.
 */
@Preview(showBackground = true)
@Composable
fun DateAtEightInitialStatePreview() {
    val translation = DateAtEightWidgetInitialStateTranslation(
        "8AM",
        "COFFEE",
        "OR",
        "8PM",
        "DRINKS",
        "Skip the chat",
    )
    DateAtEightInitialState(
        "Discover",
        translation,
    ) {
    }
}
