/*
 * Builds a full-screen intro page: a square header image with the uppercased title laid over its
 * lower-left corner, a body paragraph beneath, and a button held at the bottom. The caller
 * supplies every string, the button's loading flag and the action it runs, and the screen keeps no
 * state of its own. A preview renders it with sample copy.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zalrito.R

@Composable
fun IntroScreen(title: String, text: String, button: String,
                buttonLoading: Boolean, nextAction: () -> Unit) {
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // aspectRatio(1f) before fillMaxWidth makes the header a square whose side equals the
        // available width, and BottomStart anchors the title at its lower-left.
        Box(Modifier.aspectRatio(1f).fillMaxWidth(), contentAlignment = Alignment.BottomStart) {
            // Crop scales the image to cover the whole square and trims the overflow, so no empty
            // bands show around it.
            Image(painter = painterResource(id = R.drawable.image_boosts_header), "", Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            // Drawn after the image inside the Box, so the white title sits on top of it.
            BiggerText(title.uppercase(), size = BiggerSize.H2, modifier = Modifier.padding(start = dimensionResource(id = R.dimen.general_margin_and_half_v5), top = 0.dp, end = dimensionResource(id = R.dimen.general_margin_and_half_v5), bottom = dimensionResource(id = R.dimen.general_margin_v5)), color = colorResource(id = R.color.colorWhite), textAlign = TextAlign.Start)
        }
        ParagraphText(text, weight = ParagraphWeight.Regular, size = ParagraphSize.Base, textAlign = TextAlign.Start,
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.general_margin_and_half_v5),
                    top = dimensionResource(id = R.dimen.general_margin_v5),
                    end = dimensionResource(id = R.dimen.general_margin_and_half_v5),
                    bottom = 0.dp)
                .fillMaxWidth())
        // Weight takes all leftover height in the Column and pushes the button box to the bottom;
        // when the content above fills the screen, the spacer gets no height.
        Spacer(Modifier.weight(1f))
        Box(Modifier.fillMaxWidth()
                .padding(start = dimensionResource(id = R.dimen.general_margin_v5),
                top = 0.dp,
                end = dimensionResource(id = R.dimen.general_margin_v5),
                bottom = dimensionResource(id = R.dimen.general_margin_v5)), contentAlignment = Alignment.TopStart) {
            PrimaryButton(button, loading = buttonLoading, onClick = { nextAction() })
        }
    }
}

@Preview
@Composable
fun IntroScreenPreview() {
    // Passes false for buttonLoading and an empty action, so a press in the preview does nothing.
    IntroScreen("Tell us about yourself", "To connect you with like-minded people, we need to learn about you and your lifestyle.",
        "Ready to apply?", false, {})
}
