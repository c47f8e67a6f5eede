/*
 * Lays out a full-height social sign-in step: an uppercased heading and a body paragraph at the
 * top, then a Google connect button and a grey text skip button pinned to the bottom by a flexible
 * spacer. The composable holds no state of its own and only forwards clicks to the two callbacks
 * the caller supplies.
 */
package com.zalrito.components.registerslider.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalrito.R
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.coredesignsystem.font.ic

@Composable
fun SocialScreen(
    title: String,
    text: String,
    button: String,
    button2: String,
    connectGoogleAction: () -> Unit,
    skipAction: () -> Unit
) {
    // The top system-bar inset is read in pixels, and WindowInsets(top = ...) with an Int treats
    // that value as pixels, so the column clears the status bar before the extra 50 dp top padding
    // is added.
    val density = LocalDensity.current
    val statusBarHeight = WindowInsets.systemBars.getTop(density)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets(top = statusBarHeight))
            .padding(16.dp, 50.dp, 16.dp, 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        BiggerText(
            text = title.uppercase(),
            size = BiggerSize.H3,
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp, 20.dp, 24.dp, 10.dp),
        )

        ParagraphText(
            text = text,
            weight = ParagraphWeight.Regular,
            size = ParagraphSize.Base,
            modifier = Modifier
                .padding(start = 40.dp, end = 40.dp, bottom = 60.dp)
                .fillMaxWidth(),
        )

        // The weighted spacer takes all leftover height in the column and pushes both buttons to
        // the bottom; if the heading and paragraph already fill the screen, it gets no height.
        Spacer(modifier = Modifier.weight(1f))

        // The button label is parsed as HTML, so markup in the caller's string becomes styling in
        // the annotated text.
        GoogleButton(
            text = AnnotatedString.fromHtml(button),
            onClick = { connectGoogleAction() }
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.general_margin_v5)))
        TextButton(
            onClick = { skipAction() },
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.button_height_v4)),
            colors = ButtonDefaults.textButtonColors(
                contentColor = colorResource(id = R.color.colorGreyDark)
            )
        ) {

            // The label fills the button's width so that center alignment places it in the middle
            // of the full row.
            Text(
                text = button2,
                modifier = Modifier.fillMaxWidth(),
                fontSize = 18.sp,
                fontFamily = FontFamily(
                    Font.ic(ICFontToken.BodyToken(ICFontToken.Body.emphasis))
                ),
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Preview
@Composable
fun SocialScreenPreview() {
    // The first empty lambda binds by position to connectGoogleAction, and the trailing one binds
    // to skipAction.
    SocialScreen(title = "title", text = "text", button = "button 1", button2 = "button 2", {}) {}
}
