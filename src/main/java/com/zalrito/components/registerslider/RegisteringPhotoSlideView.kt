/*
 * Builds one registration slide that shows a photo, checks it for faces, and lets the user submit
 * only when exactly one face is found. Construction inflates the layout, binds the views and
 * builds a face detector. It then fills in texts and click handlers and tightens spacing on wider
 * screens. Each photo loads asynchronously through the shared image loader, and every completed
 * load passes its bitmap to findFace, which sets the warning, the photo border and the submit
 * button together. refreshPhoto replaces the step's photo and runs the same check again, while
 * taps are sent back through the listener with the step.
 */
package com.zalrito.components.registerslider

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.face.FaceDetector
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import com.zalrito.R
import com.zalrito.shared.pojo.RegisteringStep
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils2
import com.zalrito.view.RoundedImageView
import com.zalrito.view.WaveView

/**
 * face0 and face2 are the warning texts for finding no face and finding several faces; either may
 * be null, which leaves the warning blank.
 */
class RegisteringPhotoSlideView(context: Context,
                                val root: ViewGroup,
                                val step: RegisteringStep,
                                val face0: String?,
                                val face2: String?,
                                val listener: RegisteringSlideViewListener) : PhotoContainerSlide {


    /**
     * Inflated with attachToRoot false, so root only supplies layout params and the view is not
     * added to it here.
     */
    val itemView: View
    private val headerView: ViewGroup
    val rootGroup: ViewGroup
    val wave: WaveView
    val title: TextView
    val photoGroup: ViewGroup
    val photo: RoundedImageView
    private val warning: TextView
    val select: Button
    val button: Button

    /**
     * Set up only to count faces, with no tracking across frames and no landmarks.
     */
    private val faceDetector: FaceDetector

    init {
        itemView = LayoutInflater.from(context).inflate(R.layout.li_registering_photo_slide,
                root, false)

        headerView = itemView.findViewById<View>(R.id.vg_header) as ViewGroup
        rootGroup = itemView.findViewById<View>(R.id.vg_root) as ViewGroup
        wave = itemView.findViewById<View>(R.id.v_wave) as WaveView
        title = itemView.findViewById<View>(R.id.tv_title) as TextView
        photoGroup = itemView.findViewById<View>(R.id.vg_photo) as ViewGroup
        photo = itemView.findViewById<View>(R.id.iv_photo) as RoundedImageView
        warning = itemView.findViewById<View>(R.id.tv_photo_warning) as TextView
        select = itemView.findViewById<View>(R.id.bt_select) as Button
        button = itemView.findViewById<View>(R.id.bt_action) as Button

        faceDetector = FaceDetector.Builder(context).setTrackingEnabled(false)
                .setLandmarkType(FaceDetector.NO_LANDMARKS).build()

        // Both calls write to the view fields, so they must run after every field above is
        // assigned.
        setupStep()
        validateOldScreens()
    }

    private fun setupStep() {
        // Hidden at the start; only findFace makes it visible.
        warning.visibility = View.GONE

        // title
        title.text = step.slide.title

        // photo

        if(step.photoUrl != null) {
            // Only a successful load runs the face check, so after a failed or cancelled load the
            // button keeps whatever state it already had.
            ImageLoader.getInstance().displayImage(step.photoUrl, photo,
                    object : ImageLoadingListener {
                        override fun onLoadingComplete(s: String, view: View, bitmap: Bitmap) {
                            findFace(bitmap)
                        }

                        override fun onLoadingCancelled(s: String, view: View) {

                        }

                        override fun onLoadingFailed(s: String, view: View,
                                                     failReason: FailReason) {}

                        override fun onLoadingStarted(s: String, view: View) {}


                    })
        } else { // no step photo: fall back to the session user's photo
            ImageLoader.getInstance().displayImage("https://media.example/" +
                    ICSessionStorage.getInstance().session?.user?.photo,
                    photo, object : ImageLoadingListener {
                        override fun onLoadingComplete(s: String, view: View, bitmap: Bitmap) {
                            findFace(bitmap)
                        }

                        override fun onLoadingCancelled(s: String, view: View) {

                        }

                        override fun onLoadingFailed(s: String, view: View,
                                                     failReason: FailReason) {}

                        override fun onLoadingStarted(s: String, view: View) {}


                    })
        }

        // select
        select.setText(step.slide.edit)
        // Tapping the edit button and tapping the photo both trigger the same secondary action.
        select.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                listener.onSecondaryAction(step)
            }
        })

        // button
        button.setText(step.slide.submit)
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Passes null as the second argument, and is reachable only while findFace has
                // left the button enabled.
                listener.onPrimaryAction(step, null)
            }
        })

        // clickable photo action
        photo.setOnClickListener {
            listener.onSecondaryAction(step)
        }
    }

    // compacts the layout on screens with a wide aspect ratio
    private fun validateOldScreens() {
        val displayMetrics = itemView.context.resources.displayMetrics
        val ratio = displayMetrics.widthPixels.toFloat() / displayMetrics.heightPixels
        // For example, 1080x1920 gives 0.5625 and the layout is compacted, while 1080x2340 gives
        // about 0.46 and nothing changes.
        if(ratio > 0.52) {
            val margin = itemView.context.resources
                    .getDimensionPixelSize(R.dimen.general_margin)

            var params = headerView.layoutParams
            // For example, a height of 1920 gives 1920 / 3.4 ≈ 564.7, which truncates to 564 px.
            params.height = (displayMetrics.heightPixels / 3.4F).toInt()
            headerView.layoutParams = params

            title.setLineSpacing(0F, 1.1F)
            title.setPadding(margin, margin, margin, margin)

            // The cast assumes the parent produced margin params; any other params type throws
            // ClassCastException.
            var mlp = photoGroup.layoutParams as ViewGroup.MarginLayoutParams
            mlp.leftMargin = margin * 4
            mlp.rightMargin = margin * 4
            photoGroup.layoutParams = mlp

            mlp = select.layoutParams as ViewGroup.MarginLayoutParams
            // Integer division, so a margin of 15 px becomes 7.
            mlp.bottomMargin = margin / 2
            mlp.leftMargin = margin * 1
            mlp.rightMargin = margin * 1
            select.layoutParams = mlp

            mlp = button.layoutParams as ViewGroup.MarginLayoutParams
            mlp.bottomMargin = margin
            mlp.leftMargin = margin * 1
            mlp.rightMargin = margin * 1
            button.layoutParams = mlp
        }
    }

    private fun findFace(bitmap: Bitmap?) {
        // With a null bitmap or a detector that is not ready yet, the warning, border and button
        // stay exactly as they were.
        if (bitmap != null && faceDetector.isOperational) {

            val frame = Frame.Builder().setBitmap(bitmap).build()
            val faces = faceDetector.detect(frame)
            // Zero faces and more than one face both lead to the same red border and disabled
            // button and differ only in the warning text.
            if (faces.size() == 0) {
                warning.text = face0
                warning.visibility = View.VISIBLE

                photo.setBorderColor(ContextCompat.getColor(warning.context, R.color.paleRed))
                photo.setBorderWidth(UiUtils2.dpToPx(warning.context, 4F))

                // Disabled and dimmed together, so the primary action cannot fire while the
                // warning is shown.
                button.isEnabled = false
                button.alpha = 0.6F
            } else if (faces.size() > 1) {
                warning.text = face2
                warning.visibility = View.VISIBLE

                photo.setBorderColor(ContextCompat.getColor(warning.context, R.color.paleRed))
                photo.setBorderWidth(UiUtils2.dpToPx(warning.context, 4F))

                button.isEnabled = false
                button.alpha = 0.6F
            } else {
                // Exactly one face resets all three states, clearing any warning left from an
                // earlier photo.
                warning.visibility = View.GONE

                photo.setBorderColor(Color.TRANSPARENT)
                photo.setBorderWidth(UiUtils2.dpToPx(warning.context, 0F))

                button.isEnabled = true
                button.alpha = 1.0F
            }
        }

    }


    override fun refreshPhoto(path : String) {
        // Writes into the shared step, so anything reading step.photoUrl afterwards sees the new
        // path.
        step.photoUrl = path

        // Unlike setupStep, this does not hide the warning first, so the previous result stays
        // visible until findFace runs on the newly loaded bitmap.
        ImageLoader.getInstance().displayImage(step.photoUrl, photo,
                object : ImageLoadingListener {
                    override fun onLoadingStarted(s: String, view: View) {
                        print("onLoadingStarted")
                    }

                    override fun onLoadingFailed(s: String, view: View,
                                                 failReason: FailReason) {
                        print("onLoadingFailed")
                    }

                    override fun onLoadingComplete(s: String, view: View, bitmap: Bitmap) {
                        findFace(bitmap)
                    }

                    override fun onLoadingCancelled(s: String, view: View) {
                        print("onLoadingCancelled")
                    }


                })
    }
}
