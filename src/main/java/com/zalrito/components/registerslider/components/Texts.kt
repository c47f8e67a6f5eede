package com.zalrito.components.registerslider.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.zalrito.R
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.coredesignsystem.font.ic

import java.util.Locale

/**
 * A null modifier falls back to full width, but the default Modifier does not, so by default the
 * text sizes to its content.
 */
@Composable
fun ParagraphText(
    text: String,
    weight: ParagraphWeight,
    size: ParagraphSize,
    textAlign: TextAlign = TextAlign.Center,
    fontStyle: FontStyle = FontStyle.Normal,
    modifier: Modifier? = Modifier,
    color: Color = colorResource(id = R.color.colorPrimary5)
) {

    // User can set modifier to null to act as if no modifier was set
    val finalModifier = modifier ?: Modifier.fillMaxWidth()

    val font = when (weight) {
        ParagraphWeight.Regular -> FontFamily(
            Font.ic(
                ICFontToken.ParagraphToken(ICFontToken.Paragraph.body)
            )
        )
        ParagraphWeight.Medium -> FontFamily(
            Font.ic(
                ICFontToken.ParagraphToken(ICFontToken.Paragraph.body)
            )
        )
        ParagraphWeight.Bold -> FontFamily(
            Font.ic(
                ICFontToken.ParagraphToken(ICFontToken.Paragraph.bodyBold)
            )
        )
    }

    Text(
        color = color,
        modifier = finalModifier,
        fontFamily = font,
        text = text,
        fontSize = size.font,
        textAlign = textAlign,
        fontStyle = fontStyle,
        lineHeight = size.line
    )
}

@Composable
fun BiggerText(
    text: String,
    size: BiggerSize,
    modifier: Modifier? = Modifier,
    textAutoSize: TextAutoSize? = null,
    color: Color = colorResource(id = R.color.colorPrimary5),
    textAlign: TextAlign = TextAlign.Center,
    maxLines: Int = Int.MAX_VALUE,
) {
    // User can set modifier to null to act as if no modifier was set
    val finalModifier = modifier ?: Modifier

    // The text is parsed as HTML: tags and entities such as &amp; become styling or characters,
    // and links are drawn underlined.
    val htmlFormattedText = AnnotatedString.fromHtml(
        text,
        linkStyles = TextLinkStyles(
            style = SpanStyle(
                textDecoration = TextDecoration.Underline
            )
        )
    )

    // The ellipsis only applies when maxLines limits the text. With the default Int.MAX_VALUE
    // nothing is cut by line count. The served Compose (1.7) Text has no automatic sizing, so
    // textAutoSize is not applied and the text keeps the fixed size.font.
    Text(
        color = color,
        modifier = finalModifier,
        fontFamily = FontFamily(Font(R.font.ppformula)),
        text = htmlFormattedText,
        fontSize = size.font,
        textAlign = textAlign,
        lineHeight = size.line,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}

/**
 * Unlike ParagraphText, the text here is parsed as HTML, and a null modifier falls back to full
 * width.
 */
@Composable
fun FunctionalText(
    text: String,
    weight: FunctionalWeight,
    size: FunctionalSize,
    textAlign: TextAlign = TextAlign.Center,
    modifier: Modifier? = Modifier,
    color: Color = colorResource(id = R.color.colorPrimary5),
    maxLines: Int = Int.MAX_VALUE,
) {
    val htmlFormattedText = AnnotatedString.fromHtml(
        text,
        linkStyles = TextLinkStyles(
            style = SpanStyle(
                textDecoration = TextDecoration.Underline
            )
        )
    )

    // User can set modifier to null to act as if no modifier was set
    val finalModifier = modifier ?: Modifier.fillMaxWidth()

    val font = when (weight) {
        FunctionalWeight.Regular -> FontFamily(
            Font.ic(
                ICFontToken.BodyToken(ICFontToken.Body.base)
            )
        )
        FunctionalWeight.Medium -> FontFamily(
            Font.ic(
                ICFontToken.BodyToken(ICFontToken.Body.base)
            )
        )
        FunctionalWeight.MediumBold -> FontFamily(
            Font.ic(
                ICFontToken.BodyToken(ICFontToken.Body.emphasis)
            )
        )

        // Bold takes a Label token, not a Body token like the other weights.
        FunctionalWeight.Bold -> FontFamily(
            Font.ic(
                ICFontToken.LabelToken(ICFontToken.Label.section)
            )
        )
    }

    Text(
        color = color,
        modifier = finalModifier,
        fontFamily = font,
        text = htmlFormattedText,
        fontSize = size.font,
        textAlign = textAlign,
        lineHeight = size.line,
        maxLines = maxLines
    )
}

/**
 * The text always fills the width, because fillMaxWidth is added after whatever modifier the
 * caller passes.
 */
@Composable
fun SectionTitleText(text: String, modifier: Modifier? = Modifier) {
    // User can set modifier to null to act as if no modifier was set
    val finalModifier = modifier ?: Modifier
    // Locale.ROOT keeps the uppercasing the same on every device locale, for example the Turkish
    // dotted i.
    Text(
        text = text.uppercase(Locale.ROOT),
        modifier = finalModifier.fillMaxWidth(),
        color = colorResource(id = R.color.colorGreyDark),
        fontFamily = FontFamily(
            Font.ic(
                ICFontToken.BodyToken(ICFontToken.Body.emphasis)
            )
        ),
        fontSize = 14.sp,
        lineHeight = 16.sp,
        textAlign = TextAlign.Start
    )
}
