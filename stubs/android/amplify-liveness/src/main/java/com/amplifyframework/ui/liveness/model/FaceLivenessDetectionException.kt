// Stand-in for AWS Amplify UI Liveness (com.amplifyframework.ui.liveness, not served here): the
// errors the detector reports, only the ones the app tells apart.
package com.amplifyframework.ui.liveness.model

open class FaceLivenessDetectionException(message: String) : Exception(message) {
    class CameraPermissionDeniedException : FaceLivenessDetectionException("Camera permission denied")
}
