/*
 * Shows a Material 3 alert dialog that asks the user to turn on notifications. All of its text
 * comes from the translation object. Confirming calls onTurnOn, and cancelling calls onCancel.
 * Colours and fonts come from design-system tokens.
 */
package com.zalrito.dateateight.enrolment.notifications

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.ic
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.shared.models.translations.DateAtEightPermissionAlertTranslation

@Composable
fun AccountPushDialog(
    translations: DateAtEightPermissionAlertTranslation,
    onTurnOn: () -> Unit,
    onCancel: () -> Unit,
) {

    // The dialog surface uses the elevated background token instead of the Material default
    // container colour.
    val containerColor = Color.ic(ICColorToken.BgToken(ICColorToken.Bg.elevated))

    // Back press and taps outside the dialog go to onCancel, so they act like the Cancel button.
    // The dialog stays on screen while it is composed, so the caller must stop showing it in both
    // callbacks.
    AlertDialog(

        containerColor = containerColor,
        onDismissRequest = onCancel,
        confirmButton = {
            TextButton(onClick = onTurnOn) {
                TokenText(
                    text = translations.confirmButton,
                    fontToken = ICFontToken.InteractiveToken(ICFontToken.Interactive.buttonPrimary),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.interactive)
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onCancel) {
                // Uses the same font as the confirm label, so the two buttons differ only in text
                // colour.
                TokenText(
                    text = translations.dismissButton,
                    fontToken = ICFontToken.InteractiveToken(ICFontToken.Interactive.buttonPrimary),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary)
                )
            }
        },
        title = {
            TokenText(
                text = translations.title,
                fontToken = ICFontToken.TitleToken(ICFontToken.Title.base),
                textAlign = TextAlign.Start
            )
        },
        text = {
            TokenText(
                text = translations.description,
                fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.body),
                textAlign = TextAlign.Start
            )
        }
    )
}

/**
 * Renders the dialog with fixed English strings and empty callbacks, so its buttons do nothing in
 * the preview.
 */
@Preview
@Composable
private fun AccountPushDialogPreview() {
    AccountPushDialog(
        translations = DateAtEightPermissionAlertTranslation(
            title = "Enable notifications",
            description = "Notifications are required so we can alert you instantly about new and upcoming dates.",
            confirmButton = "Turn On",
            dismissButton = "Cancel"
        ),
        onTurnOn = {},
        onCancel = {},
    )
}
