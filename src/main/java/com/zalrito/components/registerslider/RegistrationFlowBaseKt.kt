/*
 * Handles the face-verification step of registration. A photo-continue handler either reopens the
 * photo picker or confirms the photo. A full-screen composable hosts the Amplify liveness
 * detector, passes its completion and errors to the view model, and reports the outcome through a
 * boolean callback. A theme recolors the liveness color scheme. Each function reads the state
 * through registrationState, which returns the snapshot at call time.
 */
package com.zalrito.components.registerslider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.amplifyframework.ui.liveness.model.FaceLivenessDetectionException
import com.amplifyframework.ui.liveness.ui.FaceLivenessDetector
import com.amplifyframework.ui.liveness.ui.LivenessColorScheme
import com.zalrito.R

fun onPhotoContinue(viewModel: RegistrationViewModel, state: State<RegistrationState>) {
    val rState = registrationState(state)

    // A photo flagged with an error reopens the picker instead of being confirmed.
    when (rState.photoState.photosError) {
        true -> viewModel.showPhotoPicker()
        false -> viewModel.confirmPhoto()
    }
}

@Composable
fun FaceVerificationContent(
    viewModel: RegistrationViewModel,
    setPermissionGranted: (Boolean) -> Unit,
    state: State<RegistrationState>
) {
    val rState = registrationState(state)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.colorPrimary5))
            .windowInsetsPadding(WindowInsets.systemBars),
        contentAlignment = Alignment.TopStart,
    ) {
        // The session id is force-unwrapped, so it must be set before this composable is shown, or
        // a NullPointerException is thrown.
        FaceLivenessDetector(
            sessionId = rState.faceVerificationSessionId!!,
            region = "eu-west-1",
            credentialsProvider = viewModel.awsp,
            onComplete = {
                viewModel.processFaceVerification(
                    successCallback = { setPermissionGranted(true) },
                    failureCallback = { setPermissionGranted(false) }
                )
            },
            onError = { error ->
                when (error) {
                    is FaceLivenessDetectionException.CameraPermissionDeniedException -> {
                        // Only camera-permission denial is matched here; every error, this one
                        // included, then goes on to checkRetryFaceVerification, whose failure
                        // callback also reports false.
                        setPermissionGranted(false)
                    }
                }
                viewModel.checkRetryFaceVerification(
                    failureCallback = {
                         setPermissionGranted(false)
                    }
                )
            },
        )
    }
}

@Composable
fun ICRekognitionTheme(content: @Composable () -> Unit) {
    // Starts from the default liveness scheme and overrides only these colors; typography is taken
    // from the enclosing MaterialTheme.
    MaterialTheme(
        colorScheme = LivenessColorScheme.default().copy(
            primary = Color.White,
            onPrimary = colorResource(R.color.colorPrimary5),
            background = colorResource(R.color.colorPrimary5),
            onBackground = Color.White,
            errorContainer = Color(0xFFB8CEF9),
            onErrorContainer = colorResource(R.color.colorPrimary5)
        ),
        typography = androidx.compose.material3.MaterialTheme.typography,
        content = content
    )
}


/**
 * Reading value inside a composable makes that composable recompose when the state changes.
 */
fun registrationState(state: State<RegistrationState>): RegistrationState {
    return state.value
}
