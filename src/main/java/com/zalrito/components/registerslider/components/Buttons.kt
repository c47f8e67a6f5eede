/*
 * Stateless Jetpack Compose buttons that share one build: a Material Button whose height comes
 * from a dimension resource, holding a full-size Box with a centered label and, in some variants,
 * an icon or progress spinner placed over it at the start or end edge. Callers pass the label and
 * an onClick lambda, plus flags such as selected, disclosure, dismiss or loading. These flags only
 * pick colors, font weight and which trailing icon to draw. Nothing here keeps state, so a variant
 * changes its look only when the caller recomposes it with new flag values. Label fonts come from
 * ICFontToken body tokens through Font.ic, using emphasis or base weight.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalrito.R
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.coredesignsystem.font.ic

/**
 * White full-width button with a Google image at its start edge. The label takes the whole width
 * and is centered on it, and the image is laid over the left part of that same box. This keeps the
 * text centered on the button rather than shifted right by the icon's width.
 */
@Composable
fun GoogleButton(text: AnnotatedString, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.button_height_v4)),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)
    ) {
        // The Box fills the button's content area, so Alignment.CenterStart on the image refers to
        // the button's inner start edge.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                fontSize = 18.sp,
                fontFamily = FontFamily(Font.ic(ICFontToken.BodyToken(ICFontToken.Body.emphasis))),
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center
            )

            // The image is declared after the Text, so it draws on top of it. With a null
            // contentDescription, accessibility services read only the label.
            Image(
                painter = painterResource(id = R.drawable.ic_google),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.CenterStart)
            )
        }
    }
}

/**
 * The enabled and loading flags act separately. When enabled is false, Button draws the 30%-alpha
 * primary color and ignores clicks. When loading is true, the button keeps its enabled look, shows
 * a spinner and receives an empty click handler in place of onClick.
 */
@Composable
fun PrimaryButton(text: String, enabled: Boolean = true, loading: Boolean = false, onClick: () -> Unit) {
    // `{ {} }` is an if-branch whose value is an empty lambda. With loading = true a tap runs
    // nothing, and with loading = false the caller's onClick is passed through unchanged.
    Button(
        // clicks are ignored while loading
        onClick = if (loading) { {} } else onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.button_height_v4)),
        enabled = enabled,
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.colorPrimary5),
            disabledBackgroundColor = colorResource(id = R.color.colorPrimary5).copy(alpha = 0.3f)
        )
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.colorWhite),
                fontSize = 18.sp,
                fontFamily = FontFamily(Font.ic(ICFontToken.BodyToken(ICFontToken.Body.emphasis))),
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center
            )
            // The spinner sits at the end edge over the full-width label, so the text stays
            // visible and centered while loading. 30dp is its fixed diameter.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.CenterEnd),
                    color = colorResource(id = R.color.colorWhite)
                )
            }
        }

    }
}

/**
 * Same structure and loading rule as PrimaryButton. Only the background color resource differs,
 * colorSecondary5, with the same 30% alpha when disabled.
 */
@Composable
fun SecondaryButton(text: String, enabled: Boolean = true, loading: Boolean = false, onClick: () -> Unit) {
    Button(
        // clicks are ignored while loading
        onClick = if (loading) { {} } else onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.button_height_v4)),
        enabled = enabled,
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.colorSecondary5),
            disabledBackgroundColor = colorResource(id = R.color.colorSecondary5).copy(alpha = 0.3f)
        )
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.colorWhite),
                fontSize = 18.sp,
                fontFamily = FontFamily(Font.ic(ICFontToken.BodyToken(ICFontToken.Body.emphasis))),
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center
            )
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.CenterEnd),
                    color = colorResource(id = R.color.colorWhite)
                )
            }
        }

    }
}

/**
 * Pill-shaped button whose width comes from the caller's modifier and whose height is added here.
 * The corner radius of 17dp is half of the 34dp height, so the short ends are full semicircles.
 * The vertical content padding of 7dp on each side leaves 34 - 14 = 20dp of height for the label.
 */
@Composable
fun RoundedButton(text: String, modifier: Modifier, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier.height(34.dp),
        shape = RoundedCornerShape(17.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.colorPrimary5),
            disabledBackgroundColor = colorResource(id = R.color.colorPrimary5).copy(alpha = 0.3f)
        ),
        contentPadding = PaddingValues(vertical = 7.dp, horizontal = 10.dp)
    ) {
        // The label is drawn through FunctionalText, in regular weight, small size and white,
        // instead of through a plain Text like the other variants.
        FunctionalText(
            text = text,
            weight = FunctionalWeight.Regular,
            size = FunctionalSize.Small,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.colorWhite)
        )
    }
}

/**
 * Flat white full-width button with zero elevation, so it casts no shadow. The label uses the
 * primary color, the reverse of PrimaryButton. The Text sits directly in the Button's content row
 * with no Box, because there is no overlay to align.
 */
@Composable
fun WhiteButton(text: String, enabled: Boolean = true, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.button_height_v4)),
        enabled = enabled,
        elevation = ButtonDefaults.elevation(0.dp),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.colorWhite)
        )
    ) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.colorPrimary5),
            fontSize = 18.sp,
            fontFamily = FontFamily(Font.ic(ICFontToken.BodyToken(ICFontToken.Body.emphasis))),
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * This button has no fillMaxWidth, so its width wraps the label plus Button's default content
 * padding, while its height comes from edit_field_height. RoundedCornerShape(50) is given in
 * percent, so each corner's radius is half the shorter side and the ends stay round at any size.
 */
@Composable
fun WhiteRoundedButton(text: String, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .height(dimensionResource(id = R.dimen.edit_field_height)),
        elevation = ButtonDefaults.elevation(0.dp),
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.colorWhite)
        )
    ) {
        Text(
            text = text,
            color = colorResource(id = R.color.colorPrimary5),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font.ic(ICFontToken.BodyToken(ICFontToken.Body.emphasis))),
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp
        )
    }
}

/**
 * Same flat white, full-width, primary-text look as WhiteButton, but with a 20sp label and no
 * enabled parameter.
 */
@Composable
fun WhiteSelectorButton(text: String, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.button_height_v4)),
        elevation = ButtonDefaults.elevation(0.dp),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.colorWhite)
        )
    ) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.colorPrimary5),
            fontSize = 20.sp,
            fontFamily = FontFamily(Font.ic(ICFontToken.BodyToken(ICFontToken.Body.emphasis))),
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Selector row that marks selection in two ways: a 2dp primary-color border and an emphasis-weight
 * label. Unselected rows get neither the border nor the emphasis font. Both branches give the same
 * width and height, so toggling selected does not change the row's size.
 */
@Composable
fun WhiteBorderedSelectorButton(text: String, selected: Boolean, disclosure: Boolean, dismiss: Boolean, onClick: () -> Unit) {
    val modifier = if (selected) Modifier
        .fillMaxWidth()
        .height(dimensionResource(id = R.dimen.button_height_v4))
        .border(
            width = 2.dp,
            color = colorResource(id = R.color.colorPrimary5)
        )
    else Modifier
        .fillMaxWidth()
        .height(dimensionResource(id = R.dimen.button_height_v4))

    // Horizontal content padding of general_half_margin_v5 sets how far the trailing icon sits
    // from the edge, since the icon aligns to CenterEnd inside the padded Box.
    return Button(
        onClick = onClick,
        modifier = modifier,
        elevation = ButtonDefaults.elevation(0.dp),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.colorWhite)
        ),
        contentPadding = PaddingValues(horizontal = dimensionResource(id = R.dimen.general_half_margin_v5))
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Selected rows use the emphasis body token and unselected rows use the base token.
            // This is rebuilt on each recomposition, so it follows the selected flag as passed in.
            val fontFamily = FontFamily(
                if (selected)
                    Font.ic(ICFontToken.BodyToken(ICFontToken.Body.emphasis))
                else
                    Font.ic(ICFontToken.BodyToken(ICFontToken.Body.base))
            )

            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.colorPrimary5),
                fontSize = 20.sp,
                fontFamily = fontFamily,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
            // Icon priority: disclosure wins over dismiss, and the close icon needs both dismiss
            // and selected. For example, disclosure = true with dismiss = true and selected = true
            // shows the chevron. disclosure = false, dismiss = true and selected = false shows no
            // icon. Neither Icon sets a tint, so both take the content color that Button provides.
            if (disclosure) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_disclosure_v5),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                )
            }
            else if (dismiss && selected) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close_v5),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                )
            }
        }

    }
}

/**
 * Unlike WhiteBorderedSelectorButton, selection here is shown by fill. Selected rows get the
 * secondary background with a white label, and unselected rows get white with a primary label.
 * There is no border, so the row looks the same size either way.
 */
@Composable
fun BlueSelectorButton(text: String, selected: Boolean, disclosure: Boolean, dismiss: Boolean, onClick: () -> Unit) {
    return Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.button_height_v4)),
        elevation = ButtonDefaults.elevation(0.dp),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = if (selected) R.color.colorSecondary5 else R.color.colorWhite)
        ),
        contentPadding = PaddingValues(horizontal = dimensionResource(id = R.dimen.general_half_margin_v5))
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            val fontFamily = FontFamily(
                if (selected)
                    Font.ic(ICFontToken.BodyToken(ICFontToken.Body.emphasis))
                else
                    Font.ic(ICFontToken.BodyToken(ICFontToken.Body.base))
            )

            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = if (selected) R.color.colorWhite else R.color.colorPrimary5),
                fontSize = 20.sp,
                fontFamily = fontFamily,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
            if (disclosure) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_disclosure_v5),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                )
            }
            else if (dismiss && selected) {
                // The close icon can appear only on a selected row, whose background is always
                // colorSecondary5, so it is tinted white to match the selected label color.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close_v5),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd),
                    tint = colorResource(id = R.color.colorWhite)
                )
            }
        }

    }
}

/**
 * Two-state selector with no icons and no border. Selected rows use the secondary fill with white
 * text. Unselected rows use windowBackgroundColor with grey-dark text, so an unselected row blends
 * into the screen background rather than showing as a white card. The font stays emphasis in both
 * states.
 */
@Composable
fun ZeroBlueSelectorButton(text: String, selected: Boolean, onClick: () -> Unit) {
    return Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.button_height_v4)),
        elevation = ButtonDefaults.elevation(0.dp),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor =
                if (selected) colorResource(id = R.color.colorSecondary5)
                else colorResource(id = R.color.windowBackgroundColor)
        ),
        contentPadding = PaddingValues(horizontal = dimensionResource(id = R.dimen.general_half_margin_v5))
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                color =
                    if (selected) colorResource(id = R.color.colorWhite)
                    else colorResource(id = R.color.colorGreyDark),
                fontSize = 20.sp,
                fontFamily = FontFamily(Font.ic(ICFontToken.BodyToken(ICFontToken.Body.emphasis))),
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        }

    }
}

/**
 * Selector with wider side padding, general_margin_v5 on both start and end. For every flag
 * combination it draws exactly one trailing icon: the disclosure chevron when disclosure is true,
 * otherwise the check icon. The check icon's tint is fixed at white whatever the selected flag is.
 */
@Composable
fun BlueSelectorCheckButton(text: String, selected: Boolean, disclosure: Boolean, onClick: () -> Unit) {
    return Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.button_height_v4)),
        elevation = ButtonDefaults.elevation(0.dp),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = if (selected) R.color.colorSecondary5 else R.color.colorWhite)
        ),
        contentPadding = PaddingValues(
            start = dimensionResource(id = R.dimen.general_margin_v5),
            end = dimensionResource(id = R.dimen.general_margin_v5)
        )
    ) {
        // The Box again fills the padded content area, so the label is centered on the whole row
        // and the trailing icon overlaps its end rather than pushing it left.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            val fontFamily = FontFamily(
                if (selected)
                    Font.ic(ICFontToken.BodyToken(ICFontToken.Body.emphasis))
                else
                    Font.ic(ICFontToken.BodyToken(ICFontToken.Body.base))
            )

            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = if (selected) R.color.colorWhite else R.color.colorPrimary5),
                fontSize = 20.sp,
                fontFamily = fontFamily,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
            if (disclosure) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_disclosure_v5),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                )
            }
            else {
                Icon(
                    painter = painterResource(id = R.drawable.ic_lifestyle_check),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd),
                    tint = colorResource(id = R.color.colorWhite)
                )
            }
        }

    }
}

/**
 * Multi-select row. Each row's selected flag is independent, so several rows can show their check
 * at once, depending on how the caller keeps state. The check icon is drawn only when selected is
 * true. When unselected, the label uses colorSecondary5 rather than the primary color used by
 * BlueSelectorCheckButton.
 */
@Composable
fun BlueMultiSelectorCheckButton(text: String, selected: Boolean, onClick: () -> Unit) {
    return Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.button_height_v4)),
        elevation = ButtonDefaults.elevation(0.dp),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = if (selected) R.color.colorSecondary5 else R.color.colorWhite)
        ),
        contentPadding = PaddingValues(
            start = dimensionResource(id = R.dimen.general_margin_v5),
            end = dimensionResource(id = R.dimen.general_margin_v5)
        )
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Font weight follows selection in the same way as the other selector variants.
            val fontFamily = FontFamily(
                if (selected)
                    Font.ic(ICFontToken.BodyToken(ICFontToken.Body.emphasis))
                else
                    Font.ic(ICFontToken.BodyToken(ICFontToken.Body.base))
            )

            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = if (selected) R.color.colorWhite else R.color.colorSecondary5),
                fontSize = 20.sp,
                fontFamily = fontFamily,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
            if (selected) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_lifestyle_check),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd),
                    tint = colorResource(id = R.color.colorWhite)
                )
            }
        }

    }
}

/**
 * Expandable-style row whose background stays white in both states. Selection changes only the
 * font weight and the chevron's direction. Both icon branches draw the same disclosure drawable
 * with the same grey-dark tint.
 */
@Composable
fun BlueMultiSelectorButton(text: String, selected: Boolean, onClick: () -> Unit) {
    return Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.button_height_v4)),
        elevation = ButtonDefaults.elevation(0.dp),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.colorWhite)
        ),
        contentPadding = PaddingValues(
            start = dimensionResource(id = R.dimen.general_margin_v5),
            end = dimensionResource(id = R.dimen.general_margin_v5)
        )
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            val fontFamily = FontFamily(
                if (selected)
                    Font.ic(ICFontToken.BodyToken(ICFontToken.Body.emphasis))
                else
                    Font.ic(ICFontToken.BodyToken(ICFontToken.Body.base))
            )

            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.colorPrimary5),
                fontSize = 20.sp,
                fontFamily = fontFamily,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
            // When selected, rotate(90f) turns the chevron a quarter-turn clockwise. Because
            // rotate only changes drawing and not layout, the icon keeps its place and size at the
            // end edge, so toggling does not shift the label.
            if (selected) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_disclosure_v5),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .rotate(90f),
                    tint = colorResource(id = R.color.colorGreyDark)
                )
            }
            else {
                Icon(
                    painter = painterResource(id = R.drawable.ic_disclosure_v5),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd),
                    tint = colorResource(id = R.color.colorGreyDark)
                )
            }
        }

    }
}

/**
 * Flat full-width button on windowBackgroundColor with a grey-dark label. The label is parsed with
 * AnnotatedString.fromHtml, so HTML tags in text become styled spans rather than visible
 * characters. fontSize is an Int turned into sp, while lineHeight stays 24sp whatever fontSize is.
 */
@Composable
fun GrayButton(text: String, weight: FunctionalWeight? = FunctionalWeight.Bold, fontSize: Int = 20, onClick: () -> Unit) {
    return Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.button_height_v4)),
        elevation = ButtonDefaults.elevation(0.dp),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.windowBackgroundColor)
        ),
        contentPadding = PaddingValues(horizontal = dimensionResource(id = R.dimen.general_half_margin_v5))
    ) {
        // Only FunctionalWeight.Regular selects the base body font. Every other value, including
        // the default Bold and null, falls to the emphasis font. For example, weight = null gives
        // the same font as weight = FunctionalWeight.Bold.
        Text(
            text = AnnotatedString.fromHtml(text),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.colorGreyDark),
            fontSize = fontSize.sp,
            fontFamily =
                if (weight == FunctionalWeight.Regular) FontFamily(Font.ic(ICFontToken.BodyToken(ICFontToken.Body.base)))
                else FontFamily(Font.ic(ICFontToken.BodyToken(ICFontToken.Body.emphasis))),
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
    }
}
