/*
 * Keeps one shared composable lambda that shows the localized get-ready begin-check string as
 * text. It runs inside a RowScope, so it fits a row-based slot such as a button's content.
 */
package com.amplifyframework.ui.liveness.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amplifyframework.ui.liveness.R

/**
 * Shared composable lambdas used by FaceLivenessDetector.kt.
 */
internal object `ComposableSingletons$FaceLivenessDetectorKt` {

    internal val `lambda$-1421398948`: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.amplify_ui_liveness_get_ready_begin_check))
    }
}
