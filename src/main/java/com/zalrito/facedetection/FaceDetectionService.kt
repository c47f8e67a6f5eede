/*
 * Callback contract for finding the first face, all face boxes, or a confidence and face count for
 * an image given by Uri.
 */
package com.zalrito.facedetection

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri

interface FaceDetectionService {
    fun process(bitmap: Bitmap, result: (rect: Rect?) -> Unit)
    fun findFaces(bitmap: Bitmap, result: (count: Int, rectangles: List<Rect?>?) -> Unit)
    fun processFaceConfidence(
        context: Context,
        filePath: Uri,
        result: (faceConfidence: Float, faceCount: Int) -> Unit
    )
}
