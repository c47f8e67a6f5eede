// Stand-in for Google ML Kit vision (face detection, image labeling): not served by the registry
// here. A plain engine stand-in: detectors finish at once and find nothing (no faces, no labels).
// Only the members the app calls.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {
    private final Rect boundingBox;

    public Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
