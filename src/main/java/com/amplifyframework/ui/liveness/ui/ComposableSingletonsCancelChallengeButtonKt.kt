/*
 * Holds two composable lambdas, kept as single shared instances, that render CancelChallengeButton
 * with an empty content description and a cancel handler that does nothing.
 */
package com.amplifyframework.ui.liveness.ui

import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas used by CancelChallengeButton.kt.
 */
internal object `ComposableSingletons$CancelChallengeButtonKt` {

    internal val `lambda$-1862551778`: @Composable () -> Unit = @Composable {
        CancelChallengeButton(
            contentDescription = "",
            onCancelClick = {
                // No-op
            },
        )
    }

    /**
     * Draws the same button as the lambda above, and tapping it also has no effect.
     */
    internal val `lambda$-1739561416`: @Composable () -> Unit = @Composable {
        CancelChallengeButton(
            contentDescription = "",
            onCancelClick = {
                // No-op
            },
        )
    }
}
