// Stand-in for Google ML Kit vision (face detection, image labeling): not served by the registry
// here. A plain engine stand-in: detectors finish at once and find nothing (no faces, no labels).
// Only the members the app calls.
package com.google.mlkit.vision.face;

public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector();
    }
}
