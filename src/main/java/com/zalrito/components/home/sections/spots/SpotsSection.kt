/*
 * Renders a home-screen section that shows six user photos and one large spot photo in a fixed
 * mosaic, with a title above and a tappable footer below. The composable first checks that the
 * list holds enough users. It then derives every tile size from the screen width, so the mosaic
 * fills the width between the margins. The layout is a top row of three square tiles. Below it
 * sits a row pairing the wide spot tile with a column of three more squares. Taps go back to the
 * caller through `userAction` (with the tapped user), `spotAction` or `footerAction`.
 */
package com.zalrito.components.home.sections.spots

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zalrito.R
import com.zalrito.components.registerslider.components.FunctionalSize
import com.zalrito.components.registerslider.components.FunctionalText
import com.zalrito.components.registerslider.components.FunctionalWeight
import com.zalrito.coredesignsystem.textBackground
import com.zalrito.shared.pojo.HomeWidgetUser

/**
 * Sizes are computed once per composition from the current configuration, so they follow
 * screen-width changes such as rotation.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SpotsSection(
    title: String,
    spotName: String,
    spotPhoto: String,
    users: List<HomeWidgetUser>,
    footerText: String,
    userAction: (HomeWidgetUser) -> Unit,
    spotAction: () -> Unit,
    footerAction: () -> Unit
) {
    // The section is shown only with at least six users, because indices 0 to 5 are read directly
    // below. Users past the sixth are not shown.
    if (users.size < 6) return

    // The same margin pads the column on every side and is subtracted twice from the screen width
    // below, so the formulas assume the section spans the full screen width.
    val margin = dimensionResource(R.dimen.general_margin_and_half_v5)
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val contentWidth = screenWidth - margin - margin
    val spacing = 1.dp
    // Three squares and two 1dp gaps fill one row; for example, a 360dp screen with a 24dp margin
    // gives contentWidth 312dp and itemSize (312 - 2) / 3 ≈ 103.33dp.
    val itemSize = (contentWidth - spacing - spacing) / 3
    val doubleItem = itemSize + itemSize
    // The spot tile spans two squares plus the gap between them (≈ 207.67dp in the example), so it
    // plus one gap plus the right-hand square again totals contentWidth (207.67 + 1 + 103.33 =
    // 312).
    val wideWidth = doubleItem + spacing
    // The height equals three stacked squares with two gaps (≈ 312dp in the example), matching the
    // right-hand column beside it so both sides of the lower row end level.
    val wideHeight = doubleItem + itemSize + spacing  + spacing

    Column(
        modifier = Modifier.padding(margin).fillMaxWidth(), verticalArrangement = Arrangement
            .spacedBy(spacing)
    ) {
        // The tags around `spotName` are passed as part of the plain string handed to
        // `FunctionalText`; the bottom padding separates the title from the mosaic on top of the
        // column's 1dp spacing.
        FunctionalText(
            "$title <i><b>$spotName</b></i>",
            FunctionalWeight.Regular,
            FunctionalSize.XLarge,
            TextAlign.Start,
            Modifier.padding(bottom = margin),
            colorResource(id = R.color.colorPrimary5)
        )

        if (users.isEmpty()) return@Column

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.Top
        ) {
            // Each tile has a fixed index into `users`, and its click lambda captures that same
            // index, so the tapped photo and the reported user always match; the light-gray
            // background shows while the image is loading or empty.
            GlideImage(
                model = users[0].photo,
                contentDescription = null,
                modifier = Modifier
                    .size(itemSize)
                    .background(colorResource(id = R.color.colorLightGray))
                    .clickable { userAction(users[0]) },
                contentScale = ContentScale.Crop
            )
            GlideImage(
                model = users[1].photo,
                contentDescription = null,
                modifier = Modifier
                    .size(itemSize)
                    .background(colorResource(id = R.color.colorLightGray))
                    .clickable { userAction(users[1]) },
                contentScale = ContentScale.Crop
            )
            GlideImage(
                model = users[2].photo,
                contentDescription = null,
                modifier = Modifier
                    .size(itemSize)
                    .background(colorResource(id = R.color.colorLightGray))
                    .clickable { userAction(users[2]) },
                contentScale = ContentScale.Crop
            )
        }

        // This row's children align to the top; since both children have the same computed height,
        // the spot tile and the column stay flush.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.Top
        ) {
            // Spot photo box with overlay text
            Box(
                modifier = Modifier
                    .size(wideWidth, wideHeight)
                    .background(colorResource(id = R.color.colorLightGray))
                    .clickable { spotAction() },
                contentAlignment = Alignment.TopStart
            ) {
                // The photo is the first child of the Box, so the later children are drawn over
                // it.
                GlideImage(
                    model = spotPhoto,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )

                // This layer covers the lower half of the spot tile behind the name, drawn after
                // the photo and before the text so the name sits on top of it.
                Box(
                    modifier = Modifier
                        .background(textBackground())
                        .fillMaxWidth()
                        .fillMaxHeight(0.5f)
                        .align(Alignment.BottomCenter)
                )

                // Drawn last, the spot name stays visible above both layers; it is bottom-aligned
                // and inset by the half and full margins. Taps on it fall through to the Box's
                // `spotAction`.
                FunctionalText(
                    spotName,
                    FunctionalWeight.MediumBold,
                    FunctionalSize.Medium,
                    TextAlign.Center,
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(
                            start = dimensionResource(R.dimen.general_half_margin_v5),
                            end = dimensionResource(R.dimen.general_half_margin_v5),
                            bottom = dimensionResource(R.dimen.general_margin_v5)
                        ),
                    colorResource(id = R.color.colorWhite)
                )
            }

            // These are the fourth to sixth users, stacked with the same 1dp spacing as the rows
            // so the column height matches `wideHeight`.
            Column(
                verticalArrangement = Arrangement.spacedBy(spacing)
            ) {
                GlideImage(
                    model = users[3].photo,
                    contentDescription = null,
                    modifier = Modifier
                        .size(itemSize)
                        .background(colorResource(id = R.color.colorLightGray))
                        .clickable { userAction(users[3]) },
                    contentScale = ContentScale.Crop
                )
                GlideImage(
                    model = users[4].photo,
                    contentDescription = null,
                    modifier = Modifier
                        .size(itemSize)
                        .background(colorResource(id = R.color.colorLightGray))
                        .clickable { userAction(users[4]) },
                    contentScale = ContentScale.Crop
                )
                GlideImage(
                    model = users[5].photo,
                    contentDescription = null,
                    modifier = Modifier
                        .size(itemSize)
                        .background(colorResource(id = R.color.colorLightGray))
                        .clickable { userAction(users[5]) },
                    contentScale = ContentScale.Crop
                )
            }
        }

        // `clickable` comes before `padding` in the chain, so the vertical padding is part of the
        // tap area for `footerAction`.
        FunctionalText(
            "<u>${footerText}</u>",
            FunctionalWeight.MediumBold,
            FunctionalSize.Base,
            TextAlign.Center,
            Modifier
                .fillMaxWidth()
                .clickable(onClick = footerAction)
                .padding(vertical = dimensionResource(R.dimen.general_margin_v5)),
            colorResource(id = R.color.colorPrimary5)
        )
    }
}
