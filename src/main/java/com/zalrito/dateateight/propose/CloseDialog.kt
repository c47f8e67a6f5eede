/*
 * Shows an alert dialog with a title, body text and three text buttons, each wired to its own
 * caller callback, on an elevated background colour token. The buttons go through a private custom
 * layout that either stacks them right-aligned in a column or, when not forced and they fit,
 * places them in one row. CloseDialog always forces the column, so its buttons are stacked in
 * declaration order.
 */
package com.zalrito.dateateight.propose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.style.TextAlign
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.ic
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.font.ICFontToken

/**
 * The dialog stays shown while it is composed, so the callbacks must remove it from composition
 * themselves. dismissAction runs for back presses and outside taps.
 */
@Composable
fun CloseDialog(
    title: String,
    text: String,
    positive: String,
    negative: String,
    neutral: String,
    positiveAction: () -> Unit,
    negativeAction: () -> Unit,
    neutralAction: () -> Unit,
    dismissAction: () -> Unit
) {
    AlertDialog(
        onDismissRequest = dismissAction,
        confirmButton = {
            AlertDialogButtonStack(
                forceVertical = true
            ) {
                // Top to bottom the stack shows positive, then neutral, then negative. All three
                // share the button font and differ only by colour token.
                TextButton(
                    onClick = positiveAction
                ) {
                    TokenText(
                        positive,
                        fontToken = ICFontToken.InteractiveToken(
                            ICFontToken.Interactive.buttonPrimary
                        ),
                        colorToken = ICColorToken.TextToken(
                            ICColorToken.Text.interactive
                        )
                    )
                }
                TextButton(
                    onClick = neutralAction
                ) {
                    TokenText(
                        neutral,
                        fontToken = ICFontToken.InteractiveToken(
                            ICFontToken.Interactive.buttonPrimary
                        ),
                        colorToken = ICColorToken.FeedbackToken(
                            ICColorToken.Feedback.secondary
                        )
                    )
                }
                TextButton(
                    onClick = negativeAction
                ) {
                    TokenText(
                        negative,
                        fontToken = ICFontToken.InteractiveToken(
                            ICFontToken.Interactive.buttonPrimary
                        ),
                        colorToken = ICColorToken.TextToken(
                            ICColorToken.Text.secondary
                        )
                    )
                }
            }
        },
        title = {
            TokenText(
                title,
                fontToken = ICFontToken.TitleToken(ICFontToken.Title.base),
                textAlign = TextAlign.Start
            )
        },
        text = {
            TokenText(
                text,
                fontToken = ICFontToken.BodyToken(ICFontToken.Body.base),
                textAlign = TextAlign.Start
            )
        },
        containerColor = Color.ic(
            ICColorToken.BgToken(
                ICColorToken.Bg.elevated
            )
        )
    )
}

/**
 * Lays out buttons, either right-aligned one under another or as a single row anchored to the
 * right edge.
 */
@Composable
private fun AlertDialogButtonStack(
    modifier: Modifier = Modifier,
    forceVertical: Boolean = false,
    buttons: @Composable () -> Unit
) {

    // The policy is keyed on forceVertical, so it is rebuilt only when that flag changes.
    val measurePolicy: MeasurePolicy = remember(forceVertical) {
        MeasurePolicy { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints) }
            // Despite its name, this is the total width of all buttons placed side by side.
            val maxWidth = placeables.sumOf { it.width }
            // A row needs the total to be strictly below the available width. With 300 available,
            // widths of 80 + 90 + 70 = 240 give a row, while a total of exactly 300 falls back to
            // a column.
            val isRowLayout = maxWidth < constraints.maxWidth && !forceVertical
            if (isRowLayout) {
                val rowHeight = placeables.maxOf { it.height }
                layout(
                    width = constraints.maxWidth,
                    height = rowHeight
                ) {
                    // Placement runs from the right edge leftwards. With the widths above, the
                    // buttons land at x = 220, then x = 130, and the third at 0.
                    var xPos = constraints.maxWidth
                    placeables.forEachIndexed { index, placeable ->
                        // A third button that is also the last one goes to the start of the row
                        if (index == 2 && index == placeables.lastIndex) {
                            placeable.placeRelative(
                                x = 0,
                                y = 0
                            )
                        } else {
                            placeable.placeRelative(
                                x = xPos - placeable.width,
                                y = 0
                            )
                        }
                        // This also runs after a third button placed at the start, but that button
                        // is the last one, so xPos is no longer read.
                        xPos -= placeable.width
                    }
                }
            } else {
                // The column height is the sum of the button heights. Three 40-high buttons give
                // 120, placed at y = 0, 40 and 80.
                val columnHeight = placeables.sumOf { it.height }
                layout(
                    width = constraints.maxWidth,
                    height = columnHeight
                ) {
                    var yPos = 0
                    // Each button is right-aligned, so an 80-wide button at width 300 sits at x =
                    // 220. placeRelative mirrors this for right-to-left layouts.
                    placeables.forEach { placeable ->
                        placeable.placeRelative(
                            x = constraints.maxWidth - placeable.width,
                            y = yPos
                        )
                        yPos += placeable.height
                    }
                }
            }
        }
    }

    Layout(
        content = buttons,
        measurePolicy = measurePolicy,
        modifier = modifier
    )
}
