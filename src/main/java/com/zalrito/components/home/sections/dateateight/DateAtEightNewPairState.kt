/*
 * Draws a banner with two overlapping circles, a white one holding the heading and name text and a
 * bordered one holding a grayscale photo with a button over it. Every size and offset comes from
 * the current screen width, so the layout scales with the device. Both circles share the same
 * diameter and vertical offset and are pushed in opposite horizontal directions, so they straddle
 * the screen edges. The button is the only interactive element, and it forwards clicks to the
 * caller's action.
 */
package com.zalrito.components.home.sections.dateateight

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
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zalrito.R
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.font.ICFontToken

/**
 * All inputs are shown as given, with no checks: photo is handed to Glide as the image model, and
 * the three strings are passed straight to TokenText.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun DateAtEightNewPairState(
    name : String,
    photo : String,
    button : String,
    heading : String,
    action : () -> Unit
) {
    // Reading the configuration here makes the layout recompose whenever screen width changes, for
    // example on rotation.
    val conf = LocalConfiguration.current

    // Diameter of each circle in dp; for a screen 360dp wide this is about 247.3dp.
    val contentHoriz = conf.screenWidthDp / 1.4555556f
    // Horizontal shift applied to each circle, about 49.5dp on a 360dp screen.
    val contentWidth = contentHoriz / 5f

    // On a 360dp screen the banner is about 295dp tall. Later children draw over earlier ones, so
    // the photo circle sits above the text circle where they overlap.
    Box (
        modifier = Modifier
            .fillMaxWidth()
            .height(conf.screenWidthDp.dp / 1.2204969f)
            .background(colorResource(com.zalrito.R.color.colorPrimary5)),
        contentAlignment = Alignment.Center
    ) {

        // Aligned top-start and shifted left by contentWidth, so on a 360dp screen it spans about
        // −49.5dp to 197.8dp and is cut off at the left edge. The start padding of a quarter
        // diameter keeps the text clear of that hidden part.
        Box (
            modifier = Modifier
                .offset(
                    x = -contentWidth.dp,
                    y = dimensionResource(com.zalrito.R.dimen.general_margin_v5)
                )
                .size(contentHoriz.dp)
                .clip(CircleShape)
                .background(colorResource(com.zalrito.R.color.colorWhite))
                .padding(start = (contentHoriz / 4f).dp, end = 32.dp)
                .align(Alignment.TopStart)
        ) {
            // Centered vertically inside the circle, with text starting after the padded start
            // edge.
            Column (
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterStart),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(com.zalrito.R.dimen.general_quarter_margin_v5)),
                horizontalAlignment = Alignment.Start
            ) {
                TokenText(
                    text = heading,
                    fontToken = ICFontToken.TitleToken(ICFontToken.Title.widget),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                )

                TokenText(
                    text = name,
                    fontToken = ICFontToken.BodyToken(ICFontToken.Body.emphasisLarge),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                )
            }

        }

        // Aligned top-end and shifted right, spanning about 162.2dp to 409.5dp on a 360dp screen,
        // so it overlaps the text circle by about 35dp. The border is applied after the clip, so
        // the white ring stays inside the circle.
        Box (
            modifier = Modifier
                .offset(
                    x = contentWidth.dp,
                    y = dimensionResource(com.zalrito.R.dimen.general_margin_v5)
                )
                .size(contentHoriz.dp)
                .clip(CircleShape)
                .border(

                    border = BorderStroke(
                        width = 15.dp,
                        color = colorResource(com.zalrito.R.color.colorWhite)
                    ),
                    shape = CircleShape
                )
                .align(Alignment.TopEnd)
        ) {
            // Grayscale filter for the photo
            val saturationMatrix = ColorMatrix()
            saturationMatrix.setToSaturation(0f)
            val filter = ColorFilter.colorMatrix(saturationMatrix)

            // The image is shifted up and left by half the circle offsets. The parent clip still
            // applies, so the shifted photo is cropped to the circle.
            GlideImage(
                model = photo,
                contentDescription = null,
                colorFilter = filter,
                modifier = Modifier
                    .fillMaxSize()
                    .offset(
                        x = -(contentWidth.dp) / 2f,
                        y = -(dimensionResource(com.zalrito.R.dimen.general_margin_v5)) / 2
                    )
            )

            // Declared after the image so it draws on top of the photo, centered in the circle.
            Button(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 10.dp)
                    .align(Alignment.Center),
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = colorResource(com.zalrito.R.color.colorSecondary5)
                ),
                onClick = {
                    action()
                }
            ) {
                TokenText(
                    text = button,
                    fontToken = ICFontToken.InteractiveToken(ICFontToken.Interactive.buttonPill),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.inverse),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                )
            }
        }
    }
}

@Preview
@Composable
fun DateAtEightNewPairStatePreview() {
    // Sample values let the layout render in the preview. The click action is empty.
    DateAtEightNewPairState(
        name = "Alex",
        photo = "https://images.example/pic/sample.jpg",
        button = "Explore",
        heading = "NEW DATE",
        action = {

        }
    )
}
