/*
 * Draws one banner row for a lazy list. The row is a clickable card whose height follows the
 * screen width. It shows a cropped remote picture under a gradient, an optional member-count badge
 * at the top right, and the name, location and a status button at the bottom, with a divider
 * below. The class is built once with the whole banner list, the click callback, the gradient
 * colors and the view model. Each call then picks one banner by index and derives the status
 * button's colors and label from that banner.
 */
package com.zalrito.components.lsnetwork.overview

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.GlideImage
import com.zalrito.R
import com.zalrito.components.registerslider.components.BiggerSize
import com.zalrito.components.registerslider.components.BiggerText
import com.zalrito.components.registerslider.components.FunctionalSize
import com.zalrito.components.registerslider.components.FunctionalText
import com.zalrito.components.registerslider.components.FunctionalWeight
import com.zalrito.shared.pojo.NetworkBanner

class NetworkBannerItem(
    private val items:List<NetworkBanner>,
    private val configuration:Configuration,
    private val itemAction: (NetworkBanner) -> Unit,
    private val listColors:List<Color>,
    private val viewModel: NetworksOverviewViewModel
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // Background and text colors of the status button
        val (bg, txt) = when (item.userStatus()) {
            NetworkBanner.UserStatus.Approved -> {
                // An approved user on a network whose status is WaitingList gets the same white
                // button with primary text as the Waiting user status. Other approved cases get a
                // tertiary background with white text.
                when (item.networkStatus()) {
                    NetworkBanner.NetworkStatus.WaitingList -> {
                        Pair(
                            colorResource(id = R.color.colorWhite),
                            colorResource(id = R.color.colorPrimary5)
                        )
                    }
                    else -> {
                        Pair(
                            colorResource(id = R.color.colorTertiary5),
                            colorResource(id = R.color.colorWhite)
                        )
                    }
                }
            }
            NetworkBanner.UserStatus.Pending -> {
                Pair(
                    colorResource(id = R.color.colorGold5),
                    colorResource(id = R.color.colorWhite)
                )
            }
            NetworkBanner.UserStatus.Waiting -> {
                Pair(
                    colorResource(id = R.color.colorWhite),
                    colorResource(id = R.color.colorPrimary5)
                )
            }
            else -> {
                Pair(
                    colorResource(id = R.color.colorSecondary5),
                    colorResource(id = R.color.colorWhite)
                )
            }
        }
        Box(
            Modifier
                .fillMaxWidth()
                .height((configuration.screenWidthDp / 1.5).dp)
                .clickable { itemAction(item) },
            contentAlignment = Alignment.TopStart
        ) {
            // The picture is drawn first and fills the card with cropping, so every later child of
            // this Box paints on top of it.
            GlideImage(model = item.picture, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            Box(modifier = Modifier
                .fillMaxSize()
                .background(brush = Brush.verticalGradient(listColors)))
            // The badge appears only for a non-null, non-blank counter. A null counter makes the
            // safe call give null, which is not equal to true.
            if (item.counter?.isNotBlank() == true) {
                Box(Modifier
                    .padding(8.dp)
                    .align(Alignment.TopEnd), contentAlignment = Alignment.TopStart) {
                    Row(
                        Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(color = colorResource(id = R.color.colorSecondary5))
                            .padding(8.dp),
                        horizontalArrangement = Arrangement.spacedBy(1.dp),
                        verticalAlignment = Alignment.Top) {
                        FunctionalText(text = item.counter.toString(), weight = FunctionalWeight.Bold, size = FunctionalSize.XSmall, color = Color.White)
                        Image(painter = painterResource(id = R.drawable.ic_people), contentDescription = null, modifier = Modifier.size(15.dp))
                    }
                }
            }
            Box(Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, bottom = 16.dp)
                .align(Alignment.BottomStart), contentAlignment = Alignment.TopStart) {
                Column(modifier = Modifier.align(Alignment.BottomStart), verticalArrangement = Arrangement.spacedBy(
                    10.dp
                ), horizontalAlignment = Alignment.Start) {
                    // The name is shown in upper case and cut off after two lines.
                    BiggerText(text = item.name.uppercase(), size = BiggerSize.H2, color = Color.White, textAlign = TextAlign.Start, maxLines = 2)
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
                        Image(painter = painterResource(id = R.drawable.ic_location), contentDescription = null, modifier = Modifier.size(16.dp))
                        FunctionalText(text = item.location, weight = FunctionalWeight.Regular, size = FunctionalSize.XSmall, color = Color.White)
                    }
                    // The label is looked up in the translated banner map by the banner's button
                    // alias. A missing key gives an empty string, so the button is still drawn
                    // with only its padding and colors.
                    FunctionalText(text = (viewModel.translation.homeScreenTranslation().networks.networkBanners[item.buttonAlias()] ?: ""), weight = FunctionalWeight.Bold, size = FunctionalSize.XSmall,
                        modifier = Modifier
                            .clip(RoundedCornerShape(18.dp))
                            .background(color = bg)
                            .padding(horizontal = 10.dp, vertical = 7.dp), color = txt)
                }
            }
        }
        // The divider sits after the card inside the same list item, so each banner carries its
        // own separator.
        Divider(color = colorResource(id = R.color.windowBackgroundColor))
    }

}
