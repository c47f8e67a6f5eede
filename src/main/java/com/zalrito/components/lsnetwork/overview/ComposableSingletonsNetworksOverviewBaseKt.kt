/*
 * Holds three composable lambdas for the networks overview: a centered progress spinner used as a
 * lazy list item, the retry button's label, and the back icon. Because they are vals of an object,
 * each lambda is created once, when the object is first used, and every caller shares it.
 */
package com.zalrito.components.lsnetwork.overview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalrito.R
import com.zalrito.components.registerslider.components.FunctionalSize
import com.zalrito.components.registerslider.components.FunctionalText
import com.zalrito.components.registerslider.components.FunctionalWeight

/**
 * Each lambda's receiver type matches where it is used: LazyItemScope for a list item, RowScope
 * for button content, and none for the icon.
 */
public object ComposableSingletonsNetworksOverviewBaseKt {
  // Loading indicator shown as a list item
  public val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
      Box(
          modifier = Modifier.fillMaxWidth().padding(20.dp),
          contentAlignment = Alignment.Center,
      ) {
          // Full width plus 20 dp padding lets the Box center the spinner across the row instead
          // of at its start edge.
          CircularProgressIndicator(color = colorResource(id = R.color.colorPrimary5))
      }
  }

  // Content of the retry button
  public val `lambda-2`: @Composable RowScope.() -> Unit = {
      FunctionalText(
          stringResource(id = R.string.system_api_error_retry),
          FunctionalWeight.MediumBold,
          FunctionalSize.Base,
          TextAlign.Center,
          color = colorResource(id = R.color.colorGreyMid),
      )
  }

  // Back navigation icon
  public val `lambda-3`: @Composable () -> Unit = {
      Image(painter = painterResource(id = R.drawable.ic_back), contentDescription = null)
  }
}
