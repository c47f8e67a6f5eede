/*
 * Shows a full-screen prompt asking the user to allow location access: a title, an explanatory
 * paragraph and one button, centered on a colored background. The screen keeps no state and
 * requests no permission itself. Tapping the button only runs the caller's action, so the caller
 * decides what happens next. A preview renders it with an empty action.
 */
package com.zalrito.components.generic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalrito.R
import com.zalrito.components.registerslider.components.BiggerSize
import com.zalrito.components.registerslider.components.ParagraphSize
import com.zalrito.components.registerslider.components.ParagraphWeight
import com.zalrito.components.registerslider.components.BiggerText
import com.zalrito.components.registerslider.components.ParagraphText
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.coredesignsystem.font.ic

import java.util.Locale

/**
 * The action is handed straight to the button's onClick, so it runs once per tap and nothing else
 * triggers it.
 */
@Composable
fun LocationPermissionScreen(action: () -> Unit) {
    // Outer padding plus centered alignment keeps the column in the middle of the screen with a
    // margin on every edge, whatever the content height.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.colorPrimary5))
            .padding(dimensionResource(R.dimen.general_double_margin_v5)),
        contentAlignment = Alignment.Center
    ) {
        // spacedBy puts the same gap between title, paragraph and button, so any item added here
        // gets that spacing automatically.
        Column(
            modifier = Modifier.padding(dimensionResource(R.dimen.general_margin_v5)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.general_margin_v5)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Locale.ROOT makes the uppercasing the same on every device language, unlike the
            // default locale.
            BiggerText(
                text = stringResource(R.string.permission_gps_title).uppercase(Locale.ROOT),
                modifier = Modifier.fillMaxWidth(),
                size = BiggerSize.H5,
                color = colorResource(R.color.colorWhite),
                textAlign = TextAlign.Center
            )
            ParagraphText(
                text = stringResource(R.string.permission_gps_text),
                weight = ParagraphWeight.Regular,
                size = ParagraphSize.Base,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.colorWhite)
            )
            // RoundedCornerShape(50) is a 50 percent corner radius, so with the fixed height the
            // button ends are fully round. Copying the default colors changes only the container,
            // and zero elevation removes the shadow.
            Button(
                onClick = action,
                shape = RoundedCornerShape(50),
                modifier = Modifier.height(dimensionResource(R.dimen.edit_field_height)),
                colors = androidx.compose.material3.ButtonDefaults.buttonColors().copy(
                    containerColor = colorResource(R.color.colorWhite)
                ),
                elevation = androidx.compose.material3.ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp
                ),
            ) {
                // The label uses the screen's background color, so it reads as the inverse of the
                // white button.
                Text(
                    text = stringResource(R.string.permission_gps_action),
                    color = colorResource(R.color.colorPrimary5),
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font.ic(ICFontToken.BodyToken(ICFontToken.Body.base))),
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun LocationPermissionPreviewScreen() {
    // The empty lambda means a tap in the preview does nothing.
    LocationPermissionScreen {}
}
