package com.zalrito.components.generic

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.zalrito.R
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.coredesignsystem.font.ic

// Label shown inside the retry button of the reconnect screen.
internal val reconnectRetryButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.system_api_error_retry),
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(R.color.colorGreyMid),
        fontSize = 18.sp,
        fontFamily = FontFamily(Font.ic(ICFontToken.BodyToken(ICFontToken.Body.base))),
        letterSpacing = 0.sp,
        textAlign = TextAlign.Center
    )
}
