/*
 * Draws a header row for the propose result screen: a leading back-or-close button, a title that
 * fills the spare width, and, when a cancel label is given, an overflow button with a one-item
 * menu. The only local state is the expanded flag. The overflow button toggles it, and both menu
 * dismissal and the item click reset it. All outcomes are passed back to the caller through the
 * lambdas. A preview renders the header with a label, so the menu button shows.
 */
package com.zalrito.dateateight.propose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.components.DropdownMenu
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.dateateight.R

/**
 * closeable only chooses the leading icon; either way a tap on it calls backAction. menuAction
 * defaults to a no-op, so callers that don't track menu opening can omit it.
 */
@Composable
fun ProposeResultHeader(
    title: String,
    cancel: String?,
    closeable: Boolean,
    cancelAction: () -> Unit,
    backAction: () -> Unit,
    menuAction: () -> Unit = {}
) {
    // Kept with remember, so the flag survives recomposition but is reset when the composable
    // leaves the tree or the activity is recreated.
    var expanded by remember { mutableStateOf(false) }

    // statusBarsPadding keeps the row clear of the system status bar before the horizontal and
    // vertical insets are added.
    Row(
        modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 10.dp).padding(top = 1.dp, bottom = 1.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = backAction,
            modifier = Modifier.size(48.dp)
        ) {
            // Example: closeable = true shows icon_close, false shows icon_back.
            Icon(
                painterResource(if (closeable) R.drawable.icon_close else R.drawable.icon_back), null,
                modifier = Modifier.size(20.dp),
            )
        }


        // weight(1f) gives the title all width left after the fixed 48dp buttons, pushing the
        // overflow button to the end; with no cancel label the title runs to the row's padding.
        TokenText(
            text = title,
            fontToken = ICFontToken.TitleToken(
                value = ICFontToken.Title.base
            ),
            modifier = Modifier.weight(1f))

        // The overflow menu is only shown when there is a cancel label
        cancel?.let {
            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                IconButton(
                    onClick = {
                        // Notify only when the menu is about to open
                        if (!expanded) {
                            // Trace: closed, tap, menuAction runs, expanded becomes true; tap
                            // again, expanded becomes false and menuAction is not called.
                            menuAction()
                        }
                        expanded = !expanded
                    },
                    modifier = Modifier.size(48.dp),
                    content = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_3dot),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                )

                // Visibility follows expanded alone, and onDismissRequest clears it.
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                    containerColorToken = ICColorToken.BgToken(ICColorToken.Bg.primary)
                ) {
                    // Choosing the item closes the menu and calls cancelAction.
                    DropdownMenuItem(
                        text = {
                            Text(text = it)
                        },
                        onClick = {
                            expanded = false
                            cancelAction()
                        }
                    )
                }
            }
        }
    }
}

@Composable
@Preview
private fun ProposeResultHeaderPreview() {
    // closeable = false gives the back icon; the non-null cancel label makes the overflow button
    // appear.
    ProposeResultHeader(
        title = "Date at Eight",
        cancel = "Cancel",
        closeable = false,
        cancelAction = {},
        backAction = {}
    )
}
