/*
 * Draws a full-width header row with a 48dp icon button followed by a title; the closeable flag
 * only picks which drawable the button shows, and either way a tap calls the same action.
 */
package com.zalrito.dateateight.propose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.color.background
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.dateateight.R

/**
 * Header bar with a leading icon button and a title.
 *
 * Layout:
 * - If closeable is true, shows the close icon.
 * - Otherwise, shows the back icon.
 * - The title has end padding matching the icon button width.
 */
@Composable
fun ProposeHeader(
    title: String,
    closeable: Boolean,
    action: () -> Unit
) {
    val iconCloseId = R.drawable.icon_close
    val iconBackId = R.drawable.icon_back

    // Modifier order matters: statusBarsPadding runs before background, so the status bar area is
    // left unpainted, and the 10dp horizontal padding sits inside the coloured area.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding() // keeps the header below the system status bar
            .background(token = ICColorToken.BgToken(ICColorToken.Bg.primary))
            .padding(horizontal = 10.dp)
            .padding(top = 1.dp, bottom = 1.dp)
    ) {
        // The 48dp size here must match the title's 48dp end padding for the title box to be inset
        // equally on both sides.
        IconButton(
            onClick = action,
            modifier = Modifier.size(48.dp)
        ) {
            // Each recomposition reads the flag, so flipping closeable swaps the icon without
            // rebuilding the button.
            val painter = if (closeable) {
                painterResource(iconCloseId)
            } else {
                painterResource(iconBackId)
            }
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
        }

        // Inside the Row, fillMaxWidth fills only the width left after the button.
        TokenText(
            text = title,
            fontToken = ICFontToken.TitleToken(ICFontToken.Title.base),
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 48.dp)
        )
    }
}

@Preview
@Composable
private fun ProposeHeaderPreview() {
    // With closeable false the preview shows the back icon, and its empty action makes taps do
    // nothing.
    ProposeHeader(title = "Date at Eight",
        closeable = false,
        action = { })
}
