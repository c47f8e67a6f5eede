/*
 * Draws a full-screen confirmation step as one stateless composable: every string and all four
 * callbacks come from the caller, and taps are only forwarded to those callbacks. Content stacks
 * top-down in a Column: a closeable header, a centred headline, a 100dp circular photo, a subtitle
 * and a description, then two buttons. A weighted spacer between the text and the buttons pins the
 * buttons to the bottom edge, whatever the text length. The photo is fetched with Glide from
 * `photo` at runtime, while inspection previews show a bundled drawable instead.
 */
package com.zalrito.dateateight.propose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zalrito.coredesignsystem.PrimaryTokenButton
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.TransparentTokenButton
import com.zalrito.coredesignsystem.color.background
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.dateateight.R

/**
 * Opt-in is needed because GlideImage belongs to Glide's experimental Compose API.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ProposeDateConfirmationScreen(
    photo: String,
    title: String,
    subtitle: String,
    text: String,
    description: String,
    unmatch: String,
    proceed: String,
    proceedAction: () -> Unit,
    openProfileAction: () -> Unit,
    unmatchAction: () -> Unit,
    closeAction: () -> Unit,
) {
    // Children default to start alignment, so each text centres itself by filling the width with
    // centred text, and the photo asks for CenterHorizontally explicitly.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ICColorToken.BgToken(ICColorToken.Bg.primary)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header receives closeAction as its action, with closeable set to true.
        ProposeHeader(
            title = title,
            closeable = true,
            action = closeAction,
        )
        // The headline gets 16dp side padding, while the subtitle and description below use 32dp,
        // so the smaller text wraps in a narrower column.
        TokenText(
            text = text,
            fontToken = ICFontToken.DisplayToken(ICFontToken.Display.headline),
            colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 40.dp, start = 16.dp, end = 16.dp),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Previews can't load remote images, so show a local placeholder there
        if (LocalInspectionMode.current) {
            // The preview placeholder has no clickable modifier, so openProfileAction can fire
            // only on the real Glide image.
            Image(
                painter = painterResource(id = R.drawable.image_last_card),
                contentDescription = null,
                modifier = Modifier
                    .size(100.dp)
                    .align(Alignment.CenterHorizontally)
                    .clip(CircleShape)
                    .background(ICColorToken.BgToken(ICColorToken.Bg.tertiary)),
                contentScale = ContentScale.Crop
            )
        } else {
            // The clip comes before the background and the clickable, so the tertiary fill and the
            // click ripple are both confined to the circle; the fill also shows wherever the photo
            // has not yet been drawn.
            GlideImage(
                model = photo,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(100.dp)
                    .clip(CircleShape)
                    .background(ICColorToken.BgToken(ICColorToken.Bg.tertiary))
                    .clickable { openProfileAction() },
            )
        }
        TokenText(
            text = subtitle,
            fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.bodyBold),
            colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, start = 32.dp, end = 32.dp),
        )
        TokenText(
            text = description,
            fontToken = ICFontToken.ParagraphToken(ICFontToken.Paragraph.bodySmall),
            colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp, start = 32.dp, end = 32.dp),
        )
        // Weight 1f takes all the height the other children leave over; on a tall screen with
        // short text, the buttons still sit at the bottom.
        Spacer(modifier = Modifier.weight(1f))
        // The buttons are spaced 16dp apart, and the primary proceed button is placed last, below
        // the unmatch button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            TransparentTokenButton(
                text = unmatch,
                onClick = unmatchAction,
            )
            PrimaryTokenButton(
                text = proceed,
                onClick = proceedAction,
            )
        }
    }
}
