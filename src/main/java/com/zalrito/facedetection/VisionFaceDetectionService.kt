/*
 * Runs ML Kit face detection and image labeling behind the FaceDetectionService callbacks. The
 * bitmap methods pass the image straight to one fast-mode detector and report boxes from its task
 * listeners. The Uri path decodes a downsampled, EXIF-rotated image on a shared single-thread
 * executor, then runs detection. Only when exactly one face is found does it also run labeling,
 * reporting the first label's confidence.
 */
package com.zalrito.facedetection

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.exifinterface.media.ExifInterface
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.label.ImageLabeler
import com.google.mlkit.vision.label.ImageLabeling
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class VisionFaceDetectionService : FaceDetectionService {

    companion object {
        private const val MAX_IMAGE_DIMENSION = 1024
        /**
         * Shared by all instances, so decodes from any caller run one at a time, off the caller's
         * thread.
         */
        private val decodeExecutor: ExecutorService = Executors.newSingleThreadExecutor()
        /**
         * Delivers the decode-failure result on the main thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
    }

    private val faceDetector: FaceDetector
    private var imageLabeling: ImageLabeler

    init {
        val options = FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
            .build()

        faceDetector = FaceDetection.getClient(options)

        val labelingOptions = ImageLabelerOptions.Builder()
            .setConfidenceThreshold(0.5f)
            .build()
        imageLabeling = ImageLabeling.getClient(labelingOptions)
    }

    override fun process(bitmap: Bitmap, result: (rect: Rect?) -> Unit) {
        val image = InputImage.fromBitmap(bitmap, 0)
        val task = faceDetector.process(image)
        task.addOnSuccessListener {
            val face = it.firstOrNull()
            val rectangle = face?.boundingBox
            if (rectangle != null)
                result(rectangle)
            else
                result(null)
        }.addOnFailureListener { result(null) }.addOnCanceledListener { result(null) }
    }

    override fun findFaces(bitmap: Bitmap, result: (count: Int, rectangles: List<Rect?>?) -> Unit) {
        val image = InputImage.fromBitmap(bitmap, 0)
        val task = faceDetector.process(image)
        // A successful run with no faces reports (0, empty list), unlike a failure's (0, null).
        task.addOnSuccessListener {
            result(
                it.size, it.map { face ->
                    face.boundingBox
                })
        }.addOnFailureListener { result(0, null) }.addOnCanceledListener { result(0, null) }
    }

    override fun processFaceConfidence(
        context: Context,
        filePath: Uri,
        result: (faceConfidence: Float, faceCount: Int) -> Unit
    ) {
        // Only the application context is captured, so the queued job does not keep an Activity
        // reachable.
        val appContext = context.applicationContext
        decodeExecutor.execute {
            val inputImage = try {
                decodeInputImage(appContext, filePath)
            } catch (e: Exception) {
                null
            }
            if (inputImage == null) {
                mainHandler.post { result(0f, 0) }
                return@execute
            }
            processFaceConfidence(inputImage, result)
        }
    }

    private fun processFaceConfidence(
        image: InputImage,
        result: (faceConfidence: Float, faceCount: Int) -> Unit
    ) {

        val task = faceDetector.process(image)
        // Zero faces give (0, 0) and several give (0, count), both without labeling. A detection
        // failure or cancellation also reports (0, 0).
        task.addOnSuccessListener { faces ->
            if (faces.isEmpty()) {
                result(0F, 0)
            } else if (faces.size > 1) {
                result(0F, faces.size)
            } else {
                // Labeling reuses the same image, and its failure still reports one face with
                // confidence 0.
                val labelingTask = imageLabeling.process(image)
                labelingTask.addOnSuccessListener { labels ->
                    val label = labels.firstOrNull()
                    val confidence = label?.confidence ?: 0f
                    result(confidence, 1)
                }.addOnFailureListener {
                    result(0F, 1)
                }.addOnCanceledListener {
                    result(0F, 1)
                }
            }
        }.addOnFailureListener {
            result(0F, 0)
        }.addOnCanceledListener {
            result(0F, 0)
        }
    }

    private fun decodeInputImage(context: Context, uri: Uri): InputImage? {
        val resolver = context.contentResolver
        // This first pass reads only the size. The stream is opened three times in all: for
        // bounds, for pixels and for the EXIF rotation.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        val maxEdge = maxOf(options.outWidth, options.outHeight)
        // If no size could be read, for example because the stream was null, the method returns
        // null.
        if (maxEdge <= 0) return null
        var sampleSize = 1
        // Picks the largest power-of-two sample size that keeps the long edge at or above 1024. A
        // 4000 px edge gives 2 (2000 px), while a 900 px edge stays at 1.
        while (maxEdge / (sampleSize * 2) >= MAX_IMAGE_DIMENSION) sampleSize *= 2
        val decodeOptions = BitmapFactory.Options().apply {
            inSampleSize = sampleSize
        }
        val bitmap: Bitmap = resolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, decodeOptions)
        } ?: return null

        val orientation =
            resolver.openInputStream(uri)?.use { ExifInterface(it).rotationDegrees } ?: 0
        return InputImage.fromBitmap(bitmap, orientation)
    }

}
