/*
 * Builds a stateless Compose section: a centred logo above two rows that share one layout, one for
 * boost and one for superlike. The four strings are only displayed, and the two lambdas go
 * straight to clickable modifiers, so the caller owns all state and side effects. Each
 * recomposition rebuilds the whole layout from the parameters and resources, so a change to one
 * row's structure has to be copied to the other to keep them matching.
 */
package com.zalrito.components.home.sections.consumable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zalrito.R
import com.zalrito.components.registerslider.components.FunctionalSize
import com.zalrito.components.registerslider.components.FunctionalText
import com.zalrito.components.registerslider.components.FunctionalWeight

/**
 * Shows the logo, then two tappable rows, boost and superlike, each running its action when tapped
 * anywhere in the row.
 */
@Composable
fun ConsumableSection(
    boostTitle: String,
    boostSubtitle: String,
    superlikeTitle: String,
    superlikeSubtitle: String,
    boostAction: () -> Unit,
    superlikeAction: () -> Unit
) {
    // The outer column fills the width and spaces its three children by one margin.
    // CenterHorizontally only visibly affects the logo, because both rows fill the full width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.general_margin_and_half_v5)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.general_margin_v5)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The logo has a fixed 100 by 40 dp size and is drawn 8 dp higher. The offset moves only
        // where it is drawn, not the space it takes, so the column spacing is unchanged while the
        // visible gap to the boost row grows by 8 dp.
        Image(
            painter = painterResource(id = R.drawable.new_logo_dark),
            contentDescription = null,
            modifier = Modifier
                .size(
                    width = 100.dp,
                    height = 40.dp
                )
                .offset(
                    y = (-8).dp
                )
        )
        // clickable comes before padding in the chain, so the tap target and ripple cover the full
        // row width, including the horizontal padding. Swapping the two would shrink the touch
        // area to inside the padding.
        Row(
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(
                id = R.dimen.general_margin_v5
            )),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = boostAction)
                .padding(
                    horizontal = dimensionResource(
                        id = R.dimen.general_half_margin_v5
                    )
                )
        ) {
            // Modifier order matters here. size sets the box, then clip makes it a circle before
            // background paints gold, so only the circle is coloured. padding comes last to inset
            // the icon 8 dp inside that circle. The tint turns the whole icon white whatever
            // colours its drawable uses.
            Image(
                painter = painterResource(id = R.drawable.icon_boost_clear),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.toolbar_button_size))
                    .clip(CircleShape)
                    .background(colorResource(id = R.color.colorGold5))
                    .padding(8.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.colorWhite))
            )
            // weight(1f, fill = true) gives this text column all the width left after the two
            // fixed-size images and the spacing. That pushes the arrow to the row's right edge
            // even when the text is short.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(
                    1f,
                    true
                )
            ) {
                // uppercase() with no argument uses the invariant locale, so callers pass the
                // title in normal case. The subtitle below keeps its case as given.
                FunctionalText(
                    text = boostTitle.uppercase(),
                    weight = FunctionalWeight.Bold,
                    size = FunctionalSize.Base,
                    textAlign = TextAlign.Start
                )
                FunctionalText(
                    text = boostSubtitle,
                    weight = FunctionalWeight.Regular,
                    size = FunctionalSize.Small,
                    textAlign = TextAlign.Start
                )
            }
            // The ic_back drawable is rotated 180 degrees about its centre so it points forward.
            // graphicsLayer rotation is draw-only, so the measured size stays toolbar_button_size.
            Image(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.toolbar_button_size))
                    .graphicsLayer(
                        rotationZ = 180f
                    ),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.colorPrimary5))
            )
        }
        // Mirrors the boost row, with a different icon, background colour and action.
        Row(
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(
                id = R.dimen.general_margin_v5
            )),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = superlikeAction)
                .padding(
                    horizontal = dimensionResource(
                        id = R.dimen.general_half_margin_v5
                    )
                )
        ) {
            // Same clip, background and padding order as the boost icon. Only the drawable and the
            // background colour differ.
            Image(
                painter = painterResource(id = R.drawable.icon_superlike_star),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.toolbar_button_size))
                    .clip(CircleShape)
                    .background(colorResource(id = R.color.colorTertiary5))
                    .padding(8.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.colorWhite))
            )
            // Same weight rule as the boost text column, keeping the superlike arrow aligned with
            // the boost arrow at the right edge.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(
                    1f,
                    true
                )
            ) {
                // Upper-cased the same way as the boost title, so both rows read alike.
                FunctionalText(
                    text = superlikeTitle.uppercase(),
                    weight = FunctionalWeight.Bold,
                    size = FunctionalSize.Base,
                    textAlign = TextAlign.Start
                )
                FunctionalText(
                    text = superlikeSubtitle,
                    weight = FunctionalWeight.Regular,
                    size = FunctionalSize.Small,
                    textAlign = TextAlign.Start
                )
            }
            // Same rotated, tinted arrow as the boost row. It has no handler of its own, so
            // tapping it runs superlikeAction through the row's clickable.
            Image(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.toolbar_button_size))
                    .graphicsLayer(
                        rotationZ = 180f
                    ),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.colorPrimary5))
            )
        }
    }
}
