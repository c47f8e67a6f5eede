// Stand-in for AWS Amplify UI Liveness (com.amplifyframework.ui.liveness, not served here). The
// detector is a camera engine; this one films nothing and reports the check as finished as soon as
// it is shown, so the app goes on to ask its own server for the session's result.
package com.amplifyframework.ui.liveness.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.amplifyframework.auth.AWSCredentials
import com.amplifyframework.auth.AWSCredentialsProvider
import com.amplifyframework.ui.liveness.model.FaceLivenessDetectionException

@Composable
fun FaceLivenessDetector(
    sessionId: String,
    region: String,
    credentialsProvider: AWSCredentialsProvider<AWSCredentials>? = null,
    disableStartView: Boolean = false,
    onComplete: () -> Unit,
    onError: (FaceLivenessDetectionException) -> Unit
) {
    LaunchedEffect(sessionId) { onComplete() }
}
