/*
 * Turns ICColorToken values into Compose colors by reading the Android color resource each token
 * maps to. That color is then passed to the standard Modifier background, Modifier border and
 * ColorFilter tint calls. All four helpers resolve through Color.ic, so each of them has to run
 * inside composition.
 */
package com.zalrito.coredesignsystem.color

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp

@Composable
fun Color.Companion.ic(token: ICColorToken): Color =
    colorResource(id = token.resId())

@Composable
fun Modifier.background(
    token: ICColorToken,
    shape: Shape = RectangleShape,
): Modifier = background(Color.ic(token), shape)

@Composable
fun ColorFilter.Companion.tint(
    token: ICColorToken,
    blendMode: BlendMode = BlendMode.SrcIn,
): ColorFilter = tint(Color.ic(token), blendMode)

/**
 * The color is wrapped in SolidColor because this border overload takes a Brush rather than a
 * Color.
 */
@Composable
fun Modifier.border(
    width: Dp,
    token: ICColorToken,
    shape: Shape = RectangleShape,
): Modifier = border(width, SolidColor(Color.ic(token)), shape)
