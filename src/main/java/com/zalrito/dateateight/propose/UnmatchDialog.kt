/*
 * Shows a Material 3 alert dialog with two buttons. The title, body and both button labels come
 * from the caller, and design-system color and font tokens set the style. The caller owns
 * visibility: the dialog stays up while this function is composed and does not hide itself when a
 * button is pressed. Each callback must therefore change the state that stops composing it.
 */
package com.zalrito.dateateight.propose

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
internal fun UnmatchDialog(
    title: String,
    text: String,
    positive: String,
    negative: String,
    positiveAction: () -> Unit,
    negativeAction: () -> Unit,
    dismissAction: () -> Unit
) {
    // Three callbacks leave the dialog, and dismissAction runs only on a back press or a tap
    // outside the dialog, never from either button. A caller that wants dismissal to act like the
    // negative choice must pass the same handler to both.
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
                // Both buttons use the buttonPrimary font token and differ only in color token:
                // this one uses interactive and the negative button uses secondary.
                TokenText(
                    text = positive,
                    fontToken = ICFontToken.InteractiveToken(ICFontToken.Interactive.buttonPrimary),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.interactive)
                )
            }
        },
        dismissButton = {
            TextButton(onClick = negativeAction) {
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
