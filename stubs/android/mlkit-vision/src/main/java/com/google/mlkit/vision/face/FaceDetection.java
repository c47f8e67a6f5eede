// Stand-in for Google ML Kit vision (face detection, image labeling): not served by the registry
// here. A plain engine stand-in: the face detector finds each separate skin-toned region of the
// image that is at least a tenth of its width as one face; the labeler finds no labels.
// Only the members the app calls.
package com.google.mlkit.vision.face;

public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector();
    }
}
