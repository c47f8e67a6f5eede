// Stand-in for Google ML Kit vision (face detection, image labeling): not served by the registry
// here. A plain engine stand-in: detectors finish at once and find nothing (no faces, no labels).
// Only the members the app calls.
package com.google.mlkit.vision.label;

import com.google.mlkit.vision.label.defaults.ImageLabelerOptions;

public final class ImageLabeling {
    private ImageLabeling() {
    }

    public static ImageLabeler getClient(ImageLabelerOptions options) {
        return new ImageLabeler();
    }
}
