/*
 * Renders a full-width, centered column with a fixed-size logo above a secondary button. The
 * caller supplies the button's label and click handler, and the composable keeps no state of its
 * own.
 */
package com.zalrito.components.home.sections.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalrito.R
import com.zalrito.components.registerslider.components.SecondaryButton

@Composable
fun PaymentSection(
    buttonLabel: String,
    buttonAction: () -> Unit
) {

    // One dimension resource sets both the outer padding and the gap between the logo and the
    // button, so changing it moves both.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.general_margin_v5)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.general_margin_v5)),
        horizontalAlignment = Alignment.CenterHorizontally

    ) {

        // With a null contentDescription, accessibility services treat the logo as decorative.
        Image(
            painter = painterResource(R.drawable.new_logo_dark),
            contentDescription = null,
            modifier = Modifier.size(100.dp, 40.dp)
        )
        SecondaryButton(buttonLabel, onClick = buttonAction)

    }
}
