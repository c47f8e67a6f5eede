/*
 * Implements FaceDetectionService with empty bodies. Every method ignores its input and never
 * invokes the result callback, so callers receive no answer.
 */
package com.zalrito.facedetection

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri

class MockFaceDetectionService : FaceDetectionService {
    override fun process(bitmap: Bitmap, result: (rect: Rect?) -> Unit) {
    }

    override fun findFaces(bitmap: Bitmap, result: (count: Int, rectangles: List<Rect?>?) -> Unit) {
    }

    override fun processFaceConfidence(
        context: Context,
        filePath: Uri,
        result: (faceConfidence: Float, faceCount: Int) -> Unit
    ) {
    }
}
