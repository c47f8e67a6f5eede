/*
 * Draws a full-screen enrolment step that asks the user to turn on notifications, built from
 * Compose layout and the design-system token text and button. An outer column stacks the enrolment
 * header above an inner content column. The inner column shows the translated title and
 * description at the top and pins the settings button to the bottom. All text comes from the
 * translation object, and user choices leave the screen only through the two callbacks, with no
 * state held here.
 */
package com.zalrito.dateateight.enrolment.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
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
import com.zalrito.shared.models.translations.DateAtEightEnableNotificationsTranslation
import com.zalrito.shared.models.translations.DateAtEightPermissionAlertTranslation

/**
 * The caller supplies all text and decides what happens on a tap: action runs when the button is
 * pressed, and dismissAction is handed to the header.
 */
@Composable
internal fun EnableNotificationsScreen(
    screenTitle: String,
    translations: DateAtEightEnableNotificationsTranslation,
    action: () -> Unit,
    dismissAction: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.ic(ICColorToken.BgToken(ICColorToken.Bg.primary))),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        EnrollmentHeader(screenTitle, true, dismissAction)

        // fillMaxSize gives this column a fixed height, which lets the weighted spacer below
        // measure the leftover space; spacedBy adds 8dp between neighbouring children, including
        // on both sides of the spacer.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 48dp top padding separates the headline from the header, and fillMaxWidth makes
            // the text span the full row even though the column centres its children.
            TokenText(
                translations.title,
                ICFontToken.DisplayToken(ICFontToken.Display.headline),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 48.dp)
            )

            TokenText(
                translations.description,
                ICFontToken.ParagraphToken(ICFontToken.Paragraph.body),
                modifier = Modifier.fillMaxWidth()
            )

            // The spacer takes whatever height the title, description and button leave over, so
            // the button stays 16dp above the bottom edge whatever the text length.
            Spacer(Modifier.weight(1f))

            PrimaryTokenButton(
                translations.openSettingsButton,
                false,
                false,
                Modifier,
                { action() }
            )
        }
    }
}

@Preview
@Composable
private fun EnableNotificationsScreenPreview() {
    val translations = DateAtEightEnableNotificationsTranslation(
        "ONE LAST THING BEFORE YOU START",
        "Enable your notifications to immediately get notified when someone is ready for a date.",
        "Open settings",
        DateAtEightPermissionAlertTranslation(
            "Enable notifications",
            "Notifications are required so we can alert you instantly about new and upcoming dates.",
            "Turn On",
            "Cancel"
        )
    )
    // Empty lambdas make taps do nothing in the preview.
    EnableNotificationsScreen("Date at Eight", translations, {}, {})
}
