/*
 * Renders the same token-styled Material 3 dialog as UnmatchDialog, with a caller-supplied title,
 * body and two labelled buttons. The caller decides when it appears. Pressing a button only
 * invokes the lambda and leaves the dialog on screen, so the callbacks must stop composing it.
 */
package com.zalrito.dateateight.propose.overview

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.color.ic
import com.zalrito.coredesignsystem.font.ICFontToken

@Composable
internal fun CancelProposalDialog(
    title: String,
    text: String,
    positive: String,
    negative: String,
    positiveAction: () -> Unit,
    negativeAction: () -> Unit,
    dismissAction: () -> Unit
) {
    // There are three separate exits. positiveAction comes from the confirm button, negativeAction
    // from the dismiss button, and dismissAction from a back press or a tap outside, which neither
    // button ever triggers.
    AlertDialog(
        containerColor = Color.ic(ICColorToken.BgToken(ICColorToken.Bg.elevated)),
        title = { TokenText(
            text = title,
            fontToken = ICFontToken.TitleToken(ICFontToken.Title.base),
            textAlign = TextAlign.Start
        ) },
        text = { TokenText(
            text = text,
            fontToken = ICFontToken.BodyToken(ICFontToken.Body.base),
            textAlign = TextAlign.Start
        ) },
        confirmButton = {
            TextButton(onClick = positiveAction) {
                TokenText(
                    text = positive,
                    fontToken = ICFontToken.InteractiveToken(ICFontToken.Interactive.buttonPrimary),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.interactive)
                )
            }
        },
        dismissButton = {
            TextButton(onClick = negativeAction) {
                // The negative label uses the secondary text color but keeps the positive label's
                // font, so the two labels differ only in color.
                TokenText(
                    text = negative,
                    fontToken = ICFontToken.InteractiveToken(ICFontToken.Interactive.buttonPrimary),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary)
                )
            }
        },
        onDismissRequest = dismissAction
    )
}
