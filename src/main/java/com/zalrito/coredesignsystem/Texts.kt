/*
 * Two composables draw text styled from design tokens. Each turns a font token into a one-font
 * family plus a size and line height in sp, turns a color token into a Color, and passes all of it
 * to Material3 Text. The String overload first parses its input as HTML. The AnnotatedString
 * overload uses its text as given. Only an explicit null modifier gives full width; the default
 * Modifier leaves sizing to the layout.
 */
package com.zalrito.coredesignsystem

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.color.ic
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.coredesignsystem.font.fontSpec
import com.zalrito.coredesignsystem.font.ic

@Composable
fun TokenText(
    text: String,
    fontToken: ICFontToken,
    colorToken: ICColorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
    textAlign: TextAlign = TextAlign.Center,
    fontStyle: FontStyle = FontStyle.Normal,
    modifier: Modifier? = Modifier
) {
    // The input is read as HTML, so markup such as an anchor tag becomes a link span drawn
    // underlined, and entities like &amp; are decoded rather than shown literally.
    val clickableText = AnnotatedString.Companion.fromHtml(text, TextLinkStyles(style = SpanStyle(textDecoration = TextDecoration.Underline)))
    val fontResource = Font.ic(fontToken)
    // The family holds just the one font that the token resolves to.
    val fontFamilyResource = FontFamily(fontResource)
    // Size and line height both come from the token's font spec as sp, so a spec of 16 and 24
    // gives 16.sp text on 24.sp lines.
    Text(
        text = clickableText,
        // A null modifier falls back to full width
        modifier = modifier ?: Modifier.fillMaxWidth(),
        color = Color.ic(colorToken),
        fontSize = fontToken.fontSpec().fontSize.sp,
        fontStyle = fontStyle,
        fontFamily = fontFamilyResource,
        textAlign = textAlign,
        lineHeight = fontToken.fontSpec().lineHeight.sp
    )
}

/**
 * No HTML parsing happens here, so any spans or links the caller built are kept as they are.
 */
@Composable
fun TokenText(
    text: AnnotatedString,
    fontToken: ICFontToken,
    colorToken: ICColorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
    textAlign: TextAlign = TextAlign.Center,
    fontStyle: FontStyle = FontStyle.Normal,
    modifier: Modifier? = Modifier
) {
    val fontResource = Font.ic(fontToken)
    val fontFamilyResource = FontFamily(fontResource)
    Text(
        text = text,
        // A null modifier falls back to full width
        modifier = modifier ?: Modifier.fillMaxWidth(),
        color = Color.ic(colorToken),
        fontSize = fontToken.fontSpec().fontSize.sp,
        fontStyle = fontStyle,
        fontFamily = fontFamilyResource,
        textAlign = textAlign,
        lineHeight = fontToken.fontSpec().lineHeight.sp
    )
}
