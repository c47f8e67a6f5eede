/*
 * Lays out a home-screen card with a title, a top row of three user photos, and a second row with
 * a large trip tile on the left beside a column of three more user photos, followed by a tappable
 * footer line. Every tile size comes from the screen width minus the side margins, so the two rows
 * fill exactly the same padded width and the trip tile matches the height of the three stacked
 * photos. Taps on a user photo pass that user to userAction, while the trip tile and the footer
 * call tripAction and footerAction. The composable draws only when at least six users are
 * supplied.
 */
package com.zalrito.components.home.sections.trips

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
import androidx.compose.ui.unit.Dp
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
 * GlideImage belongs to Glide's experimental Compose API, so the whole function opts in once
 * instead of marking each call.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun TripsSection(
    title: String,
    tripName: String,
    tripPhoto: String,
    users: List<HomeWidgetUser>,
    footerText: String,
    userAction: (HomeWidgetUser) -> Unit,
    tripAction: () -> Unit,
    footerAction: () -> Unit,
) {
    // The same margin pads the Column on every side, which is why it is subtracted twice from the
    // screen width below.
    val margin = dimensionResource(id = R.dimen.general_margin_and_half_v5)
    // This gap sits between tiles both across and down. The tile and trip-box sizes add it back
    // in, so the rows line up.
    val space = 1.dp
    // Example: on a 360dp screen with a 24dp margin, fullWidth is 312dp, so each tile is (312 - 2)
    // / 3 ≈ 103.33dp.
    val fullWidth = LocalConfiguration.current.screenWidthDp.dp - margin - margin
    // three tiles per row, separated by two gaps
    val sizeOfOneGridItem: Dp = (fullWidth - space - space) / 3

    // With fewer than six users nothing is emitted at all, not even the title or the footer,
    // because the grid reads users[0] to users[5] directly. Any beyond the sixth are never shown.
    if (users.size < 6) {
        return
    }
    // Because of spacedBy(space), the title, both rows and the footer are also separated
    // vertically by the 1dp gap.
    Column(
        modifier = Modifier
            .padding(margin)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(space),
        horizontalAlignment = Alignment.Start
    ) {
        // The trip name is appended to the title inside markup tags that are passed straight to
        // FunctionalText. Its bottom padding adds to the 1dp spacing before the first row.
        FunctionalText(
            title + " <i><b>" + tripName + "</b></i>",
            FunctionalWeight.Regular,
            FunctionalSize.XLarge,
            TextAlign.Start,
            modifier = Modifier.padding(bottom = margin),
            color = colorResource(id = R.color.colorPrimary5),
        )

        if (users.isEmpty()) {
            return@Column
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(space),
            verticalAlignment = Alignment.Top
        ) {
            // Each user tile is a square of sizeOfOneGridItem with a light grey background, which
            // shows behind the photo while it loads. Crop fills the square whatever the photo's
            // aspect ratio.
            GlideImage(
                model = users[0].photo,
                contentDescription = null,
                modifier = Modifier
                    .size(sizeOfOneGridItem)
                    .background(colorResource(id = R.color.colorLightGray))
                    .clickable {
                        // The tapped tile passes its own list element, so the index here has to
                        // match the index used for the model.
                        userAction(users[0])
                    },
                contentScale = ContentScale.Crop,
            )
            GlideImage(
                model = users[1].photo,
                contentDescription = null,
                modifier = Modifier
                    .size(sizeOfOneGridItem)
                    .background(colorResource(id = R.color.colorLightGray))
                    .clickable {
                        userAction(users[1])
                    },
                contentScale = ContentScale.Crop,
            )
            GlideImage(
                model = users[2].photo,
                contentDescription = null,
                modifier = Modifier
                    .size(sizeOfOneGridItem)
                    .background(colorResource(id = R.color.colorLightGray))
                    .clickable {
                        userAction(users[2])
                    },
                contentScale = ContentScale.Crop,
            )

        }
        // The trip box and the column of users[3] to users[5] must together span exactly
        // fullWidth. With the numbers above, 207.67 + 1 + 103.33 = 312dp.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(space),
            verticalAlignment = Alignment.Top
        ) {

            // The trip box spans two tile widths plus the gap between them, so its right edge
            // lines up with the second tile of the top row (2 × 103.33 + 1 ≈ 207.67dp).
            val sizeOfTripName: Dp = sizeOfOneGridItem + sizeOfOneGridItem + space
            // The trip box's height covers three stacked tiles and their two gaps (3 × 103.33 + 2
            // ≈ 312dp), which equals the height of the Column beside it.
            val secondColumnSize = sizeOfOneGridItem + sizeOfOneGridItem + sizeOfOneGridItem + space + space

            // The whole trip box, including the photo, the shading and the name, is a single tap
            // target for tripAction.
            Box(
                Modifier
                    .size(sizeOfTripName, secondColumnSize)
                    .background(color = colorResource(id = R.color.colorLightGray))
                    .clickable {
                        tripAction()
                    }
            ) {
                // The trip photo fills the box and is drawn first, so the shading and the name
                // paint over it.
                GlideImage(
                    model = tripPhoto,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                // This empty box only paints textBackground() over the lower half of the photo,
                // behind the white trip name drawn after it.
                Box(
                    modifier = Modifier
                        .background(textBackground())
                        .fillMaxWidth()
                        .fillMaxHeight(0.5f)
                        .align(Alignment.BottomCenter),
                ) {

                }
                // The name is pinned to the bottom centre, with side padding and a larger bottom
                // padding that lift it off the box's lower edge.
                FunctionalText(
                    text = tripName,
                    weight = FunctionalWeight.MediumBold,
                    size = FunctionalSize.Medium,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(
                            start = dimensionResource(id = R.dimen.general_half_margin_v5),
                            top = 0.dp,
                            end = dimensionResource(id = R.dimen.general_half_margin_v5),
                            bottom = dimensionResource(id = R.dimen.general_margin_v5)
                        ),
                    textAlign = TextAlign.Center,
                    color = colorResource(id = R.color.colorWhite),
                )
            }

            // The three tiles stack vertically here instead of sitting in a row, forming the
            // right-hand column of the second row.
            Column(
                verticalArrangement = Arrangement.spacedBy(space),
                horizontalAlignment = Alignment.Start
            ) {
                GlideImage(
                    model = users[3].photo,
                    contentDescription = null,
                    modifier = Modifier
                        .size(sizeOfOneGridItem)
                        .background(colorResource(id = R.color.colorLightGray))
                        .clickable {
                            userAction(users[3])
                        },
                    contentScale = ContentScale.Crop,
                )
                GlideImage(
                    model = users[4].photo,
                    contentDescription = null,
                    modifier = Modifier
                        .size(sizeOfOneGridItem)
                        .background(colorResource(id = R.color.colorLightGray))
                        .clickable {
                            userAction(users[4])
                        },
                    contentScale = ContentScale.Crop,
                )
                GlideImage(
                    model = users[5].photo,
                    contentDescription = null,
                    modifier = Modifier
                        .size(sizeOfOneGridItem)
                        .background(colorResource(id = R.color.colorLightGray))
                        .clickable {
                            userAction(users[5])
                        },
                    contentScale = ContentScale.Crop,
                )
            }
        }

        // The footer text is wrapped in underline tags. Because clickable comes before padding,
        // the vertical padding counts as part of the tap target.
        FunctionalText(
            "<u>" + footerText + "</u>",
            FunctionalWeight.MediumBold,
            FunctionalSize.Base,
            TextAlign.Center,
            Modifier
                .fillMaxWidth()
                .clickable(onClick = footerAction)
                .padding(
                    start = 0.dp,
                    top = dimensionResource(id = R.dimen.general_margin_v5),
                    end = 0.dp,
                    bottom = dimensionResource(id = R.dimen.general_margin_v5)
                ),
            color = colorResource(id = R.color.colorPrimary5),
        )

    }
}
