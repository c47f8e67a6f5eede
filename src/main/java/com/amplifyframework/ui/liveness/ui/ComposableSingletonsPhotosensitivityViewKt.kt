/*
 * Holds shared composable lambdas for the photosensitivity notice: localized text for its dismiss
 * button, dialog title and description, an info icon, and a PhotosensitivityView sample. Each text
 * lambda reads its string resource when it composes, so it follows the current configuration's
 * locale.
 */
package com.amplifyframework.ui.liveness.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amplifyframework.ui.liveness.R

/**
 * Shared composable lambdas used by PhotosensitivityView.kt.
 */
internal object `ComposableSingletons$PhotosensitivityViewKt` {

    /**
     * The RowScope receiver lets this lambda serve as the content of a row-based slot, such as a
     * button label.
     */
    internal val `lambda$917919958`: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.amplify_ui_liveness_get_ready_photosensitivity_dialog_dismiss))
    }

    internal val `lambda$348729199`: @Composable () -> Unit = @Composable {
        Text(stringResource(R.string.amplify_ui_liveness_get_ready_photosensitivity_dialog_title))
    }

    internal val `lambda$56343374`: @Composable () -> Unit = @Composable {
        Text(
            stringResource(R.string.amplify_ui_liveness_get_ready_photosensitivity_dialog_description)
        )
    }

    /**
     * The tint comes from the current MaterialTheme's onErrorContainer color, so it changes with
     * the active theme.
     */
    internal val `lambda$414441816`: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Outlined.Info,
            contentDescription = stringResource(
                R.string.amplify_ui_liveness_get_ready_a11y_photosensitivity_icon_content_description
            ),
            tint = MaterialTheme.colorScheme.onErrorContainer
        )
    }

    /**
     * The trailing lambda is the only argument passed to PhotosensitivityView here, and it does
     * nothing when invoked.
     */
    internal val `lambda$324742654`: @Composable () -> Unit = @Composable {
        PhotosensitivityView {
            // No-op
        }
    }
}
