/*
 * Builds the design system's Compose buttons on top of Material3 `Button` and `IconButton`, with
 * colours and fonts taken from `ICColorToken` and `ICFontToken` instead of raw values. The
 * primary, transparent and secondary buttons share one layout. Each is full width, uses the
 * `button_height_v4` dimension and a rectangle shape, and centres a `TokenText` label in a `Box`.
 * While `loading` is true they show a 30dp spinner at the end edge and ignore taps. The selector
 * button swaps container colour, font and text colour on `selected`, and the floating button is an
 * icon-only variant with token-tinted artwork.
 */
package com.zalrito.coredesignsystem

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zalrito.coredesignsystem.color.ic
import com.zalrito.coredesignsystem.color.resId
import com.zalrito.coredesignsystem.color.tint
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.font.ICFontToken

//region Primary
@Composable
fun PrimaryTokenButton(
    text: String,
    enabled: Boolean = true,
    loading: Boolean = false,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // `loading` does not disable the button, so it keeps its enabled colours while busy, and only
    // this lambda drops the tap. When `enabled` is false, Material's `Button` never calls this
    // lambda, so both flags stop `onClick`. `contentColor` is left Unspecified because the label's
    // colour comes from the `colorToken` passed to `TokenText`.
    Button(
        onClick = {
            if (loading) {
                // Do nothing while loading
            } else {
                // This is reached only when `enabled` is true and `loading` is false.
                onClick()
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.button_height_v4)),
        enabled = enabled,
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.ic(
                ICColorToken.ButtonToken(ICColorToken.Button.primary)
            ),
            contentColor = Color.Unspecified,
            disabledContainerColor = Color.ic(
                ICColorToken.ButtonToken(ICColorToken.Button.disabled)
            ),
            disabledContentColor = Color.Unspecified
        )
    ) {
        // The `Box` fills the button's content area, so the label centres across the full width
        // and the spinner can be pinned to the end edge. Both children share the same space, so
        // the spinner is drawn over the trailing part of the label rather than pushing it aside.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The inverse text token is chosen to read against the primary container colour. The
            // same token is used whether the button is enabled or disabled.
            TokenText(
                text = text,
                fontToken = ICFontToken.InteractiveToken(ICFontToken.Interactive.buttonPrimary),
                colorToken = ICColorToken.TextToken(ICColorToken.Text.inverse),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )

            // The spinner is declared after the label, so it draws on top of it. With a long label
            // that reaches the end edge, the spinner covers the last characters.
            if (loading) {
                CircularProgressIndicator(
                    Modifier
                        .size(30.dp)
                        .align(Alignment.CenterEnd),
                    color = Color.ic(
                        ICColorToken.IconToken(ICColorToken.Icon.secondary)
                    )
                )
            }
        }
    }
}
//endregion

//region Transparent
@Composable
fun TransparentTokenButton(
    text: String,
    enabled: Boolean = true,
    loading: Boolean = false,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // This follows the same click guard and layout as the primary button. The container is
    // transparent in both enabled and disabled states, so a disabled button looks the same as an
    // enabled one apart from anything Material itself changes.
    Button(
        onClick = {
            if (loading) {
                // Do nothing while loading
            } else {
                onClick()
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.button_height_v4)),
        enabled = enabled,
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = Color.Unspecified,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = Color.Unspecified
        )
    ) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The secondary text token gives the label its colour here, because the transparent
            // container shows whatever lies behind the button.
            TokenText(
                text = text,
                fontToken = ICFontToken.InteractiveToken(ICFontToken.Interactive.buttonPrimary),
                colorToken = ICColorToken.TextToken(ICColorToken.Text.secondary),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )

            if (loading) {
                CircularProgressIndicator(
                    Modifier
                        .size(30.dp)
                        .align(Alignment.CenterEnd),
                    color = Color.ic(
                        ICColorToken.IconToken(ICColorToken.Icon.secondary)
                    )
                )
            }
        }
    }
}
//endregion

//region Secondary
@Composable
fun SecondaryTokenButton(
    text: String,
    enabled: Boolean = true,
    loading: Boolean = false,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // This matches the primary button except for the colours. It uses the secondary container
    // token with the primary text token, and falls back to the shared disabled container token
    // when `enabled` is false.
    Button(
        onClick = {
            if (loading) {
                // Do nothing while loading
            } else {
                onClick()
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.button_height_v4)),
        enabled = enabled,
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.ic(
                ICColorToken.ButtonToken(ICColorToken.Button.secondary)
            ),
            contentColor = Color.Unspecified,
            disabledContainerColor = Color.ic(
                ICColorToken.ButtonToken(ICColorToken.Button.disabled)
            ),
            disabledContentColor = Color.Unspecified
        )
    ) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            TokenText(
                text = text,
                fontToken = ICFontToken.InteractiveToken(ICFontToken.Interactive.buttonPrimary),
                colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )

            if (loading) {
                CircularProgressIndicator(
                    Modifier
                        .size(30.dp)
                        .align(Alignment.CenterEnd),
                    color = Color.ic(
                        ICColorToken.IconToken(ICColorToken.Icon.secondary)
                    )
                )
            }
        }
    }
}
//endregion

//region Selector
@Composable
fun BlueSelectorTokenButton(
    text: String,
    selected: Boolean,
    fontToken: ICFontToken = ICFontToken.BodyToken(ICFontToken.Body.base),
    fontTokenSelected: ICFontToken = ICFontToken.BodyToken(ICFontToken.Body.emphasis),
    colorToken: ICColorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
    colorTokenSelected: ICColorToken = ICColorToken.TextToken(ICColorToken.Text.inverse),
    onClick: () -> Unit
) {
    // This button has no `enabled`, `loading` or `modifier` parameter, so it is always clickable.
    // Its width and height are fixed here: full width and a hard-coded 50dp rather than the
    // dimension resource. Elevation is zero and horizontal padding is reduced to 8dp, which leaves
    // more room for the label.
    Button(
        onClick = { onClick() },
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = when (selected) {
                // A selected button uses the tertiary container, and an unselected one uses the
                // secondary container. For example, `selected = true` with the defaults gives a
                // tertiary background, the `Body.emphasis` font and the inverse text colour.
                true -> Color.ic(
                    ICColorToken.ButtonToken(
                        ICColorToken.Button.tertiary
                    )
                )
                else -> Color.ic(
                    ICColorToken.ButtonToken(
                        ICColorToken.Button.secondary
                    )
                )
            },
            contentColor = Color.Unspecified,
            disabledContainerColor = Color.Unspecified,
            disabledContentColor = Color.Unspecified
        ),
        elevation = ButtonDefaults.buttonElevation(0.dp),
        contentPadding = PaddingValues(horizontal = 8.dp)
    ) {
        // The text is parsed with `AnnotatedString.fromHtml`, so markup in the string becomes
        // styled spans and HTML entities are decoded. Plain text without tags shows unchanged.
        TokenText(
            text = AnnotatedString.fromHtml(text),
            fontToken = when (selected) {
                             // The two parallel `when` expressions must stay in step with the
                             // container `when` above. That keeps font, text colour and background
                             // all switching on the same `selected` value.
                             true -> fontTokenSelected
                             else -> fontToken
                         },
            colorToken = when (selected) {
                             true -> colorTokenSelected
                             else -> colorToken
                         },
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
//endregion

//region Floating
@Composable
fun FloatingTokenButton(
    painter: Painter,
    colorToken: ICColorToken,
    iconColorToken: ICColorToken,
    containerSize: Dp,
    iconSize: Dp,
    action: () -> Unit
) {
    // The container colour is resolved with `colorResource(colorToken.resId())` rather than
    // `Color.ic`, so `colorToken` must map to a colour resource id. `containerSize` sizes the
    // touch target and background, while `iconSize` sizes only the image inside it. The image has
    // a null `contentDescription`, so this button exposes no spoken label of its own.
    IconButton(
        onClick = action,
        modifier = Modifier.size(containerSize),
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = colorResource(colorToken.resId())
        )
    ) {
        // The filter is built from `iconColorToken` through the imported `tint` extension. It is
        // then applied to the painter, so the artwork's own colours are replaced by the token
        // colour.
        val colorFilter = ColorFilter.tint(
            iconColorToken
        )
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            colorFilter = colorFilter
        )
    }
}
//endregion
