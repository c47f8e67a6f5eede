/*
 * Shows a fully expanded modal bottom sheet with a title, body text, a coin card (icon, amount,
 * return note, balance label and numeric count) and one confirm button. DateCoinSheet owns the
 * sheet state and wraps DateCoinSheetContent, which draws the layout and holds no state besides
 * its scroll position. Dismissing by the sheet's own gestures calls dismissAction. Pressing the
 * button first animates the sheet closed and only then calls action. The file-level opt-in allows
 * the experimental Material3 sheet APIs used below.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zalrito.dateateight.propose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zalrito.coredesignsystem.PrimaryTokenButton
import com.zalrito.coredesignsystem.R
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.background
import com.zalrito.coredesignsystem.color.ic
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.font.ICFontToken

import kotlinx.coroutines.launch

/**
 * Callers supply all text already formatted; only coinsAmount is a number, and it is turned into
 * text in the content. The confirm path calls action and never dismissAction, so the caller must
 * stop showing the sheet from within action.
 */
@Composable
fun DateCoinSheet(
    title: String,
    text: String,
    coinAmount: String,
    coinReturnNote: String,
    balance: String,
    button: String,
    coinsAmount: Int,
    action: () -> Unit,
    dismissAction: () -> Unit,
) {
    // Skipping the partially expanded state makes the sheet open straight to full height, and
    // hide() goes directly to hidden with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope is tied to this composable. If the sheet leaves composition while hide() is still
    // animating, the coroutine is cancelled and action never runs.
    val scope = rememberCoroutineScope()

    // Swipe-down, tapping outside and back all end in onDismissRequest, so they share the one
    // dismissAction path.
    ModalBottomSheet(
        onDismissRequest = dismissAction,
        sheetState = sheetState,
        containerColor = Color.ic(ICColorToken.BgToken(ICColorToken.Bg.elevated)),
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        DateCoinSheetContent(
            title = title,
            text = text,
            coinAmount = coinAmount,
            coinReturnNote = coinReturnNote,
            balance = balance,
            button = button,
            coinsAmount = coinsAmount,
        ) {
            // Hide the sheet first, then run the action
            scope.launch {
                // hide() suspends until the close animation finishes. If action removed the sheet
                // first, the animation would be cut off.
                sheetState.hide()
                action.invoke()
            }
        }
    }
}

/**
 * This composable is stateless and calls action directly on click. Any hiding is up to the caller,
 * as DateCoinSheet does.
 */
@Composable
fun DateCoinSheetContent(
    title: String,
    text: String,
    coinAmount: String,
    coinReturnNote: String,
    balance: String,
    button: String,
    coinsAmount: Int,
    action: () -> Unit,
) {
    // Modifier order matters here. Navigation-bar padding sits outside the scroll, so content
    // never scrolls under the bar. The padding after verticalScroll applies to the scrolled
    // content itself.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TokenText(
            text = title,
            fontToken = ICFontToken.DisplayToken(ICFontToken.Display.headline),
            colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
        )
        TokenText(
            text = text,
            fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.bodySmall),
            colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
        )
        // The card is split three ways: a fixed 52dp icon, a flexible text column, and a fixed
        // 73dp balance column, with 16dp gaps between them.
        Row(
            modifier = Modifier.fillMaxWidth()
                .background(
                    ICColorToken.BgToken(ICColorToken.Bg.primary),
                ).padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Padding comes after the background, so the colored circle fills the full 52dp. The
            // drawable gets 52 − 2×13 = 26dp.
            Image(
                painter = painterResource(id = R.drawable.ic_date_drinks),
                contentDescription = null,
                modifier = Modifier
                    .size(52.dp)
                    .clip(CircleShape)
                    .background(ICColorToken.ConsumableToken(ICColorToken.Consumable.datecoin))
                    .padding(13.dp),
            )
            // weight(1f) takes whatever width remains after the icon, the 73dp column and the
            // gaps. Long amount or note text wraps here instead of pushing the balance off screen.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                TokenText(
                    text = coinAmount,
                    fontToken = ICFontToken.BodyToken(ICFontToken.Body.emphasisSmall),
                    textAlign = TextAlign.Start,
                )
                TokenText(
                    text = coinReturnNote,
                    fontToken = ICFontToken.MetaToken(ICFontToken.Meta.caption),
                    textAlign = TextAlign.Start,
                )
            }
            // The fixed width keeps the balance column the same size whatever the label or count
            // length. Longer values wrap or get squeezed inside it.
            Column(
                modifier = Modifier
                    .width(73.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TokenText(
                    text = balance,
                    fontToken = ICFontToken.MetaToken(ICFontToken.Meta.caption),
                    colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth(),
                )
                // RoundedCornerShape(50) means 50 percent corners, which gives a pill shape at any
                // height.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(50))
                        .background(ICColorToken.BgToken(ICColorToken.Bg.elevated))
                        .padding(6.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // This is the same drawable as the large icon at 24dp. With 6dp padding on
                    // each side, the image itself is 12dp.
                    Image(
                        painter = painterResource(id = R.drawable.ic_date_drinks),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                            .background(ICColorToken.ConsumableToken(ICColorToken.Consumable.datecoin))
                            .padding(6.dp),
                    )
                    // The count is shown as a plain toString() with no grouping or formatting. A
                    // negative value shows its minus sign.
                    TokenText(
                        text = coinsAmount.toString(),
                        fontToken = ICFontToken.BodyToken(ICFontToken.Body.emphasis),
                        colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
        // The click goes straight to the given action. Inside DateCoinSheet, that is the
        // hide-then-act lambda.
        PrimaryTokenButton(button, onClick = action)
    }
}
