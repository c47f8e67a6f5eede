/*
 * Builds the subscription management screen as one full-screen Box that stacks a content column, a
 * loading spinner, a cancel confirmation dialog and a top bar, in that order. The view model's
 * uiState flow is read as Compose state, so each new value recomposes the screen and decides
 * whether the cancel button, the spinner and the dialog are shown. The cancel button calls
 * checkCancel, and the dialog appears only while the state's checkCancel flag is true. The
 * dialog's buttons call cancelSubscription or dismissCancel, and the back arrow calls closeAction
 * directly.
 */
package com.zalrito.components.membership.management

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.TextButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex

import com.zalrito.R
import com.zalrito.components.registerslider.components.FunctionalSize
import com.zalrito.components.registerslider.components.FunctionalText
import com.zalrito.components.registerslider.components.FunctionalWeight
import com.zalrito.components.registerslider.components.RoundedButton

/**
 * cancelAction is never invoked here; it is only passed to viewModel.cancelSubscription from the
 * dialog's confirm button, while closeAction runs straight from the top bar's back arrow.
 */
@Composable
fun SubsManagementBase(
    viewModel: SubsManagementViewModel,
    cancelAction: () -> Unit,
    closeAction: () -> Unit,
) {
    // collectAsState subscribes for as long as this composable is in composition, and every read
    // of state.value below uses the latest emitted state.
    val state = viewModel.uiState.collectAsState()
    // Keeps only the top system-bar inset, read as pixels with the current density, so that the
    // content offset and the top bar height below are built from the same value.
    val insets = WindowInsets(top = WindowInsets.systemBars.getTop(LocalDensity.current))
    // Box draws its children in declaration order, so later children such as the spinner, the
    // dialog and the top bar are painted over the content column.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(colorResource(R.color.windowBackgroundColor))) {
        // The top inset is the toolbar height plus the status-bar padding, so the content starts
        // just below the overlaid top bar; with a 56dp toolbar and a 24dp status bar, for example,
        // it starts 80dp down, before the extra top padding is added.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(
                    WindowInsets(
                        top = dimensionResource(id = R.dimen.v4_toolbar_height_clean) +
                                insets
                                    .asPaddingValues()
                                    .calculateTopPadding()
                    )
                )
                .background(colorResource(R.color.windowBackgroundColor))
                .padding(
                    start = dimensionResource(R.dimen.general_margin_v5),
                    top = dimensionResource(R.dimen.general_margin_and_half_v5),
                    end = dimensionResource(R.dimen.general_margin_v5),
                    bottom = 0.dp
                )
        ) {
            // The card has a fixed 198dp height, and that height is what gives the weighted Spacer
            // below some space to fill.
            Box(
                modifier = Modifier
                    .height(
                        198.dp
                    )
                    .fillMaxWidth()
                    .background(colorResource(R.color.colorWhite))
                    .padding(
                        start = dimensionResource(R.dimen.general_margin_v5),
                        top = dimensionResource(R.dimen.general_margin_and_half_v5),
                        end = dimensionResource(R.dimen.general_margin_v5),
                        bottom = dimensionResource(R.dimen.general_margin_and_half_v5),
                    )
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    FunctionalText(
                        viewModel.title,
                        FunctionalWeight.Bold,
                        FunctionalSize.Base,
                        TextAlign.Start,
                        Modifier
                            .align(Alignment.Start)
                            .fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.general_three_quarters_margin_v5)))
                    // Both columns use weight(1f), so after the fixed-width Spacer between them is
                    // measured, each column takes exactly half of the remaining row width.
                    Row(modifier = Modifier.fillMaxWidth()) {
                        //Column left
                        Column(modifier = Modifier.weight(1f)) {
                            FunctionalText(
                                viewModel.subscriptionLabel,
                                FunctionalWeight.Regular,
                                FunctionalSize.Small,
                                TextAlign.Start,
                                Modifier.fillMaxWidth()
                            )
                            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.general_half_margin_v5)))
                            // subscriptionNameText() is a function call, so it runs again on every
                            // recomposition of this scope rather than being cached.
                            FunctionalText(
                                viewModel.subscriptionNameText(),
                                FunctionalWeight.Regular,
                                FunctionalSize.XSmall,
                                TextAlign.Start,
                                Modifier.fillMaxWidth()
                            )
                        }
                        //Column right
                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.general_margin_v5)))
                        Column(modifier = Modifier.weight(1f)) {
                            FunctionalText(
                                viewModel.statusLabel,
                                FunctionalWeight.Regular,
                                FunctionalSize.Small,
                                TextAlign.Start,
                                Modifier.fillMaxWidth()
                            )
                            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.general_half_margin_v5)))
                            // Like the name text, the status text is recomputed on each
                            // recomposition, and it is shown independently of the status string
                            // checked for the button below.
                            FunctionalText(
                                viewModel.subscriptionStatus(),
                                FunctionalWeight.Regular,
                                FunctionalSize.XSmall,
                                TextAlign.Start,
                                Modifier.fillMaxWidth()
                            )
                        }
                    }
                    // With fill set to true, this Spacer takes all vertical space left in the
                    // 198dp card, which pushes the button to the card's bottom edge.
                    Spacer(
                        modifier = Modifier
                            .weight(1f, true)
                    )
                    // The button appears only when userSub is non-null and its status is exactly
                    // "active"; a null userSub makes the comparison false, and the match is
                    // case-sensitive.
                    if(state.value.userSub?.status == "active"){
                        // unbounded = true lets the button measure wider than the column allows,
                        // and CenterHorizontally keeps any overflow balanced on both sides.
                        RoundedButton(
                            text = viewModel.primaryButton,
                            modifier = Modifier
                                .wrapContentWidth(unbounded = true)
                                .align(Alignment.CenterHorizontally),
                            onClick = { viewModel.checkCancel() })
                    }
                }
            }
            // This spacing and the helper text sit outside the fixed-height card, so their size
            // does not affect the card's layout.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.general_three_quarters_margin_v5)))
            FunctionalText(
                viewModel.helperText,
                FunctionalWeight.Regular,
                FunctionalSize.XSmall,
                TextAlign.Start,
                Modifier.fillMaxWidth()
            )
        }

        // The spinner is centered in the outer Box over the content. It is declared before the top
        // bar, which also has a higher zIndex, so the bar stays drawn on top of it.
        if (state.value.loading) {
            CircularProgressIndicator(
                modifier = Modifier.align(
                    Alignment.Center
                ),
                color = colorResource(R.color.colorSecondary5)
            )
        }
        // While checkCancel is true, the dialog stays composed. Because dismissOnBackPress is
        // true, a back press routes to onDismissRequest and so to dismissCancel, and because
        // dismissOnClickOutside is false, taps outside the dialog are ignored.
        if (state.value.checkCancel) {
            // The confirm button passes cancelAction into cancelSubscription, so whether and when
            // the caller's action runs depends on the view model.
            AlertDialog(
                onDismissRequest = { viewModel.dismissCancel() },
                confirmButton = {
                    TextButton(onClick = {
                        viewModel.cancelSubscription(cancelAction)
                    }) {
                        // All four dialog texts use the same primary color. Only alertText is a
                        // function call; the others are read as properties.
                        Text(
                            text = viewModel.alertPositive,
                            color = colorResource(id = R.color.colorPrimary5)
                        )
                    }
                },
                modifier = Modifier.padding(dimensionResource(id = R.dimen.general_margin_v5)),
                dismissButton = {
                    TextButton(onClick = { viewModel.dismissCancel() }) {
                        Text(
                            text = viewModel.alertNegative,
                            color = colorResource(id = R.color.colorPrimary5)
                        )
                    }
                },
                title = {
                    Text(
                        text = viewModel.alertTitle,
                        color = colorResource(id = R.color.colorPrimary5)
                    )
                },
                text = {
                    Text(
                        text = viewModel.alertText(),
                        color = colorResource(id = R.color.colorPrimary5)
                    )
                },
                shape = RectangleShape,
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = false
                ),
            )
        }
        //Top bar
        Box(
            modifier = Modifier
                .shadow(AppBarDefaults.TopAppBarElevation)
                .background(colorResource(R.color.windowBackgroundColor))
                .fillMaxWidth()
                .height(
                    dimensionResource(id = R.dimen.v4_toolbar_height_clean) + insets.asPaddingValues()
                        .calculateTopPadding()
                )
                .padding(
                    start = dimensionResource(R.dimen.general_margin_v5),
                    top = insets.asPaddingValues().calculateTopPadding(),
                    end = dimensionResource(R.dimen.general_margin_v5)
                )
                .zIndex(1f)
        ) {
            // The title fills the bar's width and is centered, so the back arrow aligned at
            // CenterStart is drawn over its start edge rather than shifting it.
            FunctionalText(
                viewModel.screenTitle,
                FunctionalWeight.Bold,
                FunctionalSize.Medium,
                TextAlign.Center,
                Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
            )
            // The button size comes from toolbar_button_size and is independent of the bar height,
            // and it sits at the start after the bar's horizontal padding.
            IconButton(
                onClick = closeAction,
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.toolbar_button_size))
                    .align(Alignment.CenterStart)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_back_24dp),
                    contentDescription = "",
                )
            }
        }
    }
}
