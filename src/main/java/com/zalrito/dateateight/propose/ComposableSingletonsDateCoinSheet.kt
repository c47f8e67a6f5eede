/*
 * Keeps one reusable drag-handle lambda for a bottom sheet; the file-wide opt-in covers the
 * experimental Material 3 sheet defaults it calls.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zalrito.dateateight.propose

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.color.ic

internal object ComposableSingletonsDateCoinSheet {
    /**
     * Takes no arguments; draws a fixed 30 by 4 dp bar in the tertiary background color token.
     */
    val dragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle(width = ((30).dp), height = ((4).dp), color = Color.ic(ICColorToken.BgToken(ICColorToken.Bg.tertiary)))
    }
}
