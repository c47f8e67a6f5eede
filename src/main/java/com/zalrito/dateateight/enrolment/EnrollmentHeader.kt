/*
 * Draws a full-width header row below the status bar: a 48dp leading slot, then the title in the
 * remaining width. The leading slot holds either an empty spacer or an icon button that calls
 * onClose. Its icon is a close glyph when closeable is true and a back glyph otherwise.
 */
package com.zalrito.dateateight.enrolment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.dateateight.R

/**
 * closeable only chooses the icon; when onClose is null, no button is shown whatever closeable
 * says.
 */
@Composable
fun EnrollmentHeader(title: String, closeable: Boolean, onClose: (() -> Unit)? = null) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 10.dp)
            .padding(top = 1.dp, bottom = 1.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 48dp spacer matches the button size, so the title starts at the same x position with
        // or without a button.
        if (onClose == null) {
            Spacer(Modifier.size(48.dp))
        } else {
            IconButton(
                onClick = onClose,
                modifier = Modifier.size(48.dp)
            ) {
                val iconClose =
                    if (closeable) R.drawable.icon_close
                    else R.drawable.icon_back

                // A null contentDescription leaves the button without a spoken label for
                // accessibility services.
                Icon(
                    painter = painterResource(iconClose),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
            }
        }
        // weight(1f) makes the title fill the space after the leading slot, and the 48dp end
        // padding mirrors that slot's width.
        TokenText(
            title,
            fontToken = ICFontToken.TitleToken(ICFontToken.Title.base),
            modifier = Modifier
                .weight(1f)
                .padding(end = 48.dp)
        )
    }
}

@Preview
@Composable
private fun EnrollmentHeaderPreview() {
    // With closeable true and a non-null empty lambda, the preview shows the close icon.
    EnrollmentHeader("Date at Eight", true, {})
}
