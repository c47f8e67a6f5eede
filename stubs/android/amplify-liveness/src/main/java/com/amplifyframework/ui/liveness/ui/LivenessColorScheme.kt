// Stand-in for AWS Amplify UI Liveness (com.amplifyframework.ui.liveness, not served here): the
// detector's default Material 3 colours.
package com.amplifyframework.ui.liveness.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme

object LivenessColorScheme {
    fun default(): ColorScheme = lightColorScheme()
}
