/*
 * Wraps the Material3 DropdownMenu so its container color comes from an ICColorToken instead of a
 * raw Color. Every other argument is passed through unchanged. The token is resolved through
 * Color.ic, which is a colorResource lookup, so the menu can only be composed where that lookup
 * works.
 */
package com.zalrito.coredesignsystem.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.color.ic

/**
 * containerColorToken has no default and comes after parameters that do. Callers therefore usually
 * pass it by name. Here shape defaults to RectangleShape and both elevations default to 2.dp.
 */
@Composable
fun DropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset.Zero,
    scrollState: ScrollState = rememberScrollState(),
    properties: PopupProperties = PopupProperties(),
    shape: Shape = RectangleShape,
    containerColorToken: ICColorToken,
    tonalElevation: Dp = 2.dp,
    shadowElevation: Dp = 2.dp,
    border: BorderStroke? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // Passing containerColor by name matches only the Material3 overload, since this wrapper has
    // no such parameter. That keeps this call from calling itself.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        offset = offset,
        scrollState = scrollState,
        properties = properties,
        shape = shape,
        containerColor = Color.ic(containerColorToken),
        tonalElevation = tonalElevation,
        shadowElevation = shadowElevation,
        border = border,
        content = content,
    )
}
