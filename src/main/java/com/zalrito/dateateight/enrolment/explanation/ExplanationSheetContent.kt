/*
 * Renders a scrollable explanation sheet with a circular icon badge, a headline, one row per
 * supplied step and a primary button. ExplanationSheetContent stacks these in one column and hands
 * each step to ExplanationStepRow, which puts the step's icon beside its title and description.
 * The only outward signal is onContinue, fired on button click. No state is kept apart from the
 * scroll position.
 */
package com.zalrito.dateateight.enrolment.explanation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.zalrito.coredesignsystem.PrimaryTokenButton
import com.zalrito.coredesignsystem.R
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.color.ic
import com.zalrito.coredesignsystem.color.tint
import com.zalrito.coredesignsystem.font.ICFontToken

@Composable
fun ExplanationSheetContent(
    title: String,
    steps: List<ExplanationStep>,
    buttonText: String,
    onContinue: () -> Unit
) {
    // Padding is applied after verticalScroll, so it sits inside the scrolled content and scrolls
    // with it. The extra 40dp bottom padding adds space below the button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(bottom = 40.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An 80dp circle filled with the datecoin consumable colour, with the icon centred inside
        // it.
        Box(
            modifier = Modifier
                .size(80.dp)
                .background(
                    color = Color.ic(ICColorToken.ConsumableToken(ICColorToken.Consumable.datecoin)),
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // A null contentDescription marks the icon as decorative. The colour filter replaces
            // the drawable's own colours with the secondary icon colour.
            Image(
                painter = painterResource(R.drawable.ic_drinks),
                contentDescription = null,
                modifier = Modifier.size(34.503.dp, 40.dp),
                colorFilter = ColorFilter.tint(
                    ICColorToken.IconToken(ICColorToken.Icon.secondary)
                )
            )
        }

        TokenText(
            text = title,
            fontToken = ICFontToken.DisplayToken(ICFontToken.Display.headline),
            colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
            modifier = Modifier.fillMaxWidth()
        )

        // This inner 16dp horizontal padding adds to the outer 16dp, so rows sit 32dp in from each
        // edge. With an empty steps list the column has zero height but still counts as a child of
        // the spaced outer column, so the title and button end up 32dp apart.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Rows follow list order and have no keys, so they are matched by position when the
            // list changes.
            steps.forEach { step ->
                ExplanationStepRow(step = step)
            }
        }

        PrimaryTokenButton(
            text = buttonText,
            onClick = { onContinue() }
        )
    }
}

@Composable
private fun ExplanationStepRow(step: ExplanationStep) {
    // Top alignment keeps the icon level with the step title when the description wraps onto
    // several lines.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The fixed 28dp box together with fillMaxSize on the image renders every step icon at 28
        // by 28dp, whatever the drawable's intrinsic size.
        Box(
            modifier = Modifier.size(28.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(step.icon),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }

        // weight(1f) gives the text all the width left after the icon and the 16dp gap, so long
        // titles and descriptions wrap instead of overflowing.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            TokenText(
                text = step.title,
                fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.bodyBold),
                textAlign = TextAlign.Start
            )

            TokenText(
                text = step.description,
                fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.bodySmall),
                textAlign = TextAlign.Start
            )
        }
    }
}


/**
 * Renders the sheet in both light and dark themes. The step icons come from the app module's
 * resources, while the badge icon comes from the design system's resources.
 */
@PreviewLightDark
@Composable
private fun ExplanationSheetContentPreview() {
    val steps = listOf(
        ExplanationStep(
            title = "1. Discover members",
            description = "First share your ideal date: 8 in the morning or evening. Then see others.",
            icon = com.zalrito.dateateight.R.drawable.ic_people_choice
        ),
        ExplanationStep(
            title = "2. Set the moment",
            description = "When you match, set your availability. Pick a time and place.",
            icon = com.zalrito.dateateight.R.drawable.ic_people_checkmark
        ),
        ExplanationStep(
            title = "3. Lock in the Date",
            description = "Buy a date coin, so only real plans get made. Accept and lock in the details.",
            icon = com.zalrito.dateateight.R.drawable.ic_lock_bold
        )
    )

    ExplanationSheetContent(
        title = "HOW IT WORKS",
        steps = steps,
        buttonText = "Continue",
        onContinue = {}
    )
}
