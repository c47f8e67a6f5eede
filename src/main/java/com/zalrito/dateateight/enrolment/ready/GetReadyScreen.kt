/*
 * Renders the enrollment "get ready" screen: a full-size column on the primary background holds
 * the enrollment header, then a padded inner column holds a headline, a body paragraph and one
 * primary button. All visible text comes from the passed translations object. The button's only
 * effect is to call the caller's action, so what happens next is decided by the caller. A preview
 * composable feeds sample text to show the layout.
 */
package com.zalrito.dateateight.enrolment.ready

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zalrito.coredesignsystem.PrimaryTokenButton
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.ic
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.dateateight.enrolment.EnrollmentHeader
import com.zalrito.shared.models.translations.DateAtEightGetReadyTranslation

@Composable
fun GetReadyScreen(
    screenTitle: String,
    translations: DateAtEightGetReadyTranslation,
    action: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.ic(ICColorToken.BgToken(ICColorToken.Bg.primary)))
    ) {
        // The header sits outside the padded inner column, so it spans the full width without the
        // 16 dp side inset.
        EnrollmentHeader(screenTitle, true)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TokenText(
                text = translations.title,
                fontToken = ICFontToken.DisplayToken(ICFontToken.Display.headline),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp),
            )
            TokenText(
                text = translations.description,
                fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.body),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
            )
            // This weighted spacer takes all the height left after the texts. Because the inner
            // column fills the screen, it pins the button to the bottom, 16 dp above the edge.
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
            // The lambda calls action only when the button is tapped, not during composition.
            PrimaryTokenButton(
                text = translations.button,
                onClick = { action() }
            )
        }
    }
}

@Composable
@Preview
private fun GetReadyScreenPreview() {
    GetReadyScreen(
        screenTitle = "Date at Eight",
        translations = DateAtEightGetReadyTranslation(
            title = "GET READY...",
            description = "More people are joining. As soon as they opt in, we\u2019ll show you who you could match with.",
            button = "Close"
        ),
        action = {}
    )
}
