/*
 * Runs the view model's multiple-upload routine, then clears the loading flag in the UI state only
 * after that suspending call has returned.
 */
package com.zalrito.components.registerslider

import android.app.Activity
import android.net.Uri
import kotlinx.coroutines.flow.update

suspend fun processMultipleUpload(
    model: RegistrationViewModel,
    activity: Activity,
    uris: List<Uri>,
    uriToData: Map<Uri, Pair<Float, Int>>
) {
    model.startMultipleUpload(activity, uris, uriToData)

    // Clear flag that we are not uploading anymore
    val currentState = model._uiState.value
    model._uiState.update {
        it.copy(loading = false)
    }
}
