/*
 * Draws the three empty-state panels of the date lists. Each composable stacks a 120 dp
 * illustration, a title and a description in a centered, padded column, taking both texts from the
 * DateAtEightEmptyStateTranslation it receives. The three differ only in the drawable they load,
 * so any change to spacing, fonts or colors has to be repeated in all three to keep them matching.
 * They hold no state and need no call order.
 */
package com.zalrito.dateateight.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.dateateight.R
import com.zalrito.shared.models.translations.DateAtEightEmptyStateTranslation

/**
 * Nothing here checks whether a list is empty; it renders whatever title and description the
 * translation holds.
 */
@Composable
fun NewDatesEmptyScreen(
    emptyState: DateAtEightEmptyStateTranslation
) {
    // padding(40.dp) comes after fillMaxWidth, so content is inset 40 dp on every side of the full
    // width. On a 360 dp wide screen that leaves 280 dp for the text. spacedBy(24.dp) adds 24 dp
    // between each pair of the three children.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(40.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null, so accessibility services skip the illustration and the
        // title carries the meaning.
        Image(
            painter = painterResource(id = R.drawable.icon_new_dates_empty),
            contentDescription = null,
            modifier = Modifier.size(120.dp)
        )
        // Both texts fill the width, so the column's center alignment only positions the image.
        TokenText(
            text = emptyState.title,
            fontToken = ICFontToken.EmptyStateToken(ICFontToken.EmptyState.emptyLarge),
            colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
            modifier = Modifier.fillMaxWidth()
        )
        // The description uses the smaller paragraph token but the same secondary color as the
        // title.
        TokenText(
            text = emptyState.description,
            fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.bodySmall),
            colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Same layout and tokens as NewDatesEmptyScreen; only the illustration resource differs.
 */
@Composable
fun ProposalsEmptyScreen(
    emptyState: DateAtEightEmptyStateTranslation
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(40.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_proposals_empty),
            contentDescription = null,
            modifier = Modifier.size(120.dp)
        )
        TokenText(
            text = emptyState.title,
            fontToken = ICFontToken.EmptyStateToken(ICFontToken.EmptyState.emptyLarge),
            colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
            modifier = Modifier.fillMaxWidth()
        )
        TokenText(
            text = emptyState.description,
            fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.bodySmall),
            colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Same layout and tokens as the other two screens, with its own illustration resource.
 */
@Composable
fun MyDatesEmptyScreen(
    emptyState: DateAtEightEmptyStateTranslation
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(40.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_my_dates_empty),
            contentDescription = null,
            modifier = Modifier.size(120.dp)
        )
        TokenText(
            text = emptyState.title,
            fontToken = ICFontToken.EmptyStateToken(ICFontToken.EmptyState.emptyLarge),
            colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
            modifier = Modifier.fillMaxWidth()
        )
        TokenText(
            text = emptyState.description,
            fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.bodySmall),
            colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
            modifier = Modifier.fillMaxWidth()
        )
    }
}
