/*
 * Draws a full-width top bar below the status bar with a back button, a title that takes the
 * remaining width, and an overflow button that opens a one-item menu. Whether the menu is open is
 * held only inside this composable. The back and leave actions go straight to the caller's
 * lambdas. The preview renders the bar with sample text and no-op actions.
 */
package com.zalrito.dateateight.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.components.DropdownMenu
import com.zalrito.coredesignsystem.font.ICFontToken

@Composable
fun ListHeader(
    title: String,
    leave: String,
    backAction: () -> Unit,
    leaveAction: () -> Unit,
) {
    // Remembered so the menu stays open or closed across recompositions; it starts closed again if
    // the header leaves composition and returns.
    var expanded by remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 10.dp)
            .padding(top = 1.dp, bottom = 1.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // backAction is passed through unchanged, so the header keeps no navigation state of its
        // own.
        IconButton(onClick = backAction, modifier = Modifier.size(48.dp)) {
            Icon(
                imageVector = Icons.Default.ArrowBackIosNew,
                modifier = Modifier.padding(horizontal = 2.dp),
                contentDescription = ""
            )
        }
        // Weight 1f makes the title fill the space between the two fixed 48dp buttons, which
        // pushes the overflow button to the end of the row.
        TokenText(
            text = title,
            modifier = Modifier.weight(1f),
            fontToken = ICFontToken.TitleToken(ICFontToken.Title.base)
        )
        Box(contentAlignment = Alignment.TopStart) {
            // Toggles the state, so a second tap closes an open menu.
            IconButton({ expanded = !expanded }, modifier = Modifier.size(48.dp)) {
                Icon(
                    imageVector = Icons.Default.MoreHoriz,
                    contentDescription = ""
                )
            }
            // Dismissal only closes the menu and never calls leaveAction.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                containerColorToken = ICColorToken.BgToken(ICColorToken.Bg.primary)
            ) {
                // The menu is closed before leaveAction runs, so it is not left open if the caller
                // keeps this header on screen.
                DropdownMenuItem(
                    text = {
                        Text(text = leave)
                    },
                    onClick = {
                        expanded = false
                        leaveAction()
                    }
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ListHeaderPreview() {
    ListHeader(
        title = "Date at Eight",
        leave = "Leave",
        backAction = {},
        leaveAction = {}
    )
}
