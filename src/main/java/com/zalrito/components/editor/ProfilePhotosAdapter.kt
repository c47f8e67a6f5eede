/*
 * Shows the profile photo grid as a RecyclerView adapter, where a cell with an empty photo string
 * is an add slot or shows a pending preview. The adapter owns the mutable photo list and two sets
 * of filenames that it passes by reference to every view holder. Holders fill those sets when face
 * detection reports a count for a loaded bitmap. During a drag, onItemMove reads the sets to
 * refuse any move that would leave a faceless or multi-face photo at position 0. Clicks, deletes
 * and toasts are posted as EventBus events instead of being handled here.
 */
package com.zalrito.components.editor

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnLongClickListener
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.facedetection.FaceDetectionService
import com.zalrito.helper.ItemTouchHelperAdapter
import com.zalrito.service.event.ShowToastEvent
import com.zalrito.service.event.SpannedCellClickEvent
import com.zalrito.service.event.profile.DeletePhotoEvent
import com.zalrito.service.event.profile.ReplaceOrDeleteEvent
import com.zalrito.service.event.profile.SpannedAddCellClickedEvent
import com.zalrito.shared.extensions.view.loadBitmap
import com.zalrito.shared.models.translations.EditProfileScreenTranslation
import com.zalrito.shared.pojo.ICPhoto
import com.zalrito.shared.pojo.ICPhotos
import com.zalrito.shared.pojo.ICToast
import org.greenrobot.eventbus.EventBus
import java.util.Collections

/**
 * mPhotos is kept by reference and reordered in place, so getPhotos and the list passed in both
 * reflect every accepted move.
 */
class ProfilePhotosAdapter(private val icPhotos: ICPhotos?,
                           private val mPhotos: MutableList<ICPhoto>,
                           private val mCheckFaces: Boolean,
                           faceErrorText: String?,
                           manyFacesErrorText: String?,
                           analyzer: AnalyzerTool?,
                           private val faceDetectionService: FaceDetectionService,
                           private val mMinLimit: Int,
                           private val translation: EditProfileScreenTranslation?) : RecyclerView.Adapter<ProfilePhotosAdapter.PhotoViewHolder>(), ItemTouchHelperAdapter {
    /**
     * Filenames for which detection found no face. Holders add to this set asynchronously, and
     * onItemMove reads it.
     */
    private val mFacelessPhotos: MutableSet<String> = HashSet()
    /**
     * Filenames for which detection found more than one face.
     */
    private val mFacefullPhotos: MutableSet<String> = HashSet()
    private val mFaceErrorText: String?
    private val mManyFacesErrorText: String?
    private val mAnalyzerTool: AnalyzerTool?
    private var mFaceErrorToastShown = false

    fun getPhotos(): List<ICPhoto> {
        return mPhotos
    }

    /**
     * Returns true only for an index inside the list whose cell holds a photo. For example,
     * position == size returns false.
     */
    fun canDrag(position: Int): Boolean {
        if (position < mPhotos.size) {
            val startPhoto = mPhotos[position]
            return !TextUtils.isEmpty(startPhoto.photo)
        }
        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.li_profile_photo, parent, false)
        return PhotoViewHolder(view, icPhotos, mCheckFaces, faceDetectionService, mFacelessPhotos, mFacefullPhotos, translation)
    }

    /**
     * Counts filled cells across the whole list on every bind. With five cells, two filled and
     * mMinLimit 3, totalCount is 2, so bind marks positions 0 to 2 in red.
     */
    override fun onBindViewHolder(photoViewHolder: PhotoViewHolder, i: Int) {
        var totalCount = 0
        for (j in 0 until mPhotos.size) {
            if (!TextUtils.isEmpty(mPhotos[j].photo)) {
                totalCount++
            }
        }
        photoViewHolder.bind(mPhotos[i], i, totalCount, mMinLimit)
    }

    override fun getItemCount(): Int {
        return mPhotos.size
    }

    /**
     * The id comes from the photo itself, so it follows the item when it moves rather than staying
     * with the position.
     */
    override fun getItemId(position: Int): Long {
        return mPhotos[position].id
    }

    /**
     * The checks run in a fixed order: both ends must be filled cells, then the rules for position
     * 0, then a check of the list as it would look after the move. Any refusal returns before the
     * list is touched.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Deny moving if adding cell was not filled
        if (TextUtils.isEmpty(mPhotos[fromPosition].photo)) {
            return
        }
        // Deny moving to incorrect position
        if (TextUtils.isEmpty(mPhotos[toPosition].photo)) {
            return
        }

        // Deny moving to first position
        val fromFilename = mPhotos[fromPosition].photo
        // Refuses to drag a flagged photo into slot 0. The argument 2 is above 1, so
        // showFaceErrorToast uses the many-faces text.
        if (mFacelessPhotos.contains(fromFilename) && toPosition == 0) {
            showFaceErrorToast(0)
            return
        } else if (mFacefullPhotos.contains(fromFilename) && toPosition == 0) {
            showFaceErrorToast(2)
            return
        }

        // Deny moving from first position
        val toFilename = mPhotos[toPosition].photo
        // Refuses a drag out of slot 0 when the target cell holds a flagged photo.
        if (mFacelessPhotos.contains(toFilename) && fromPosition == 0) {
            showFaceErrorToast(0)
            return
        } else if (mFacefullPhotos.contains(toFilename) && fromPosition == 0) {
            showFaceErrorToast(2)
            return
        }

        // Create a temporary copy of our data and move the item we want
        val tmp: MutableList<ICPhoto> = ArrayList(mPhotos)
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(tmp, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(tmp, i, i - 1)
            }
        }

        // Deny moving to first position (for different type of photo)
        val tempID = tmp[0].photo
        if (mFacelessPhotos.contains(tempID)) {
            showFaceErrorToast(0)
            return
        } else if (mFacefullPhotos.contains(tempID)) {
            showFaceErrorToast(2)
            return
        }

        // If everything's fine remove all old photos and add the new list
        mPhotos.clear()
        mPhotos.addAll(tmp)

        // Reset the toast flag after the changes are applied
        mFaceErrorToastShown = false

        // Call notifyItemMoved at last
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onMoved(holder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) {

    }

    /**
     * Called when the drag is released. It scales the cell and its delete button back to 1,
     * undoing the 1.1 and 0 set on long click. When the cell's scaleX animation ends, every cell
     * is rebound, so styling that depends on position (first-slot border, red slots, position
     * tags) follows the new order.
     */
    override fun onCleared(viewHolder: RecyclerView.ViewHolder) {
        // Reset flag
        mFaceErrorToastShown = false

        // Get handles
        val itemView = viewHolder.itemView
        val vDelete = viewHolder.itemView.findViewById<View>(R.id.v_delete)

        // Set up scale animations
        val scaleXAnimator = ObjectAnimator.ofFloat(itemView, "scaleX", 1f)
        scaleXAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // Empty override
            }

            override fun onAnimationEnd(animator: Animator) {
                notifyDataSetChanged()
            }

            override fun onAnimationCancel(animator: Animator) {
                // Empty override
            }

            override fun onAnimationRepeat(animator: Animator) {
                // Empty override
            }
        })
        val scaleYAnimator = ObjectAnimator.ofFloat(itemView, "scaleY", 1f)
        val deleteScaleXAnimator = ObjectAnimator.ofFloat(vDelete, "scaleX", 1f)
        val deleteScaleYAnimator = ObjectAnimator.ofFloat(vDelete, "scaleY", 1f)

        // Set up duration
        scaleXAnimator.duration = 300
        scaleYAnimator.duration = 300
        deleteScaleXAnimator.duration = 200
        deleteScaleYAnimator.duration = 200

        // Set up animator set and start animation
        val mAnimSet = AnimatorSet()
        // Both pairs start together. The delete button finishes after 200 ms and the cell after
        // 300 ms.
        mAnimSet.play(deleteScaleXAnimator).with(deleteScaleYAnimator)
        mAnimSet.play(scaleXAnimator).with(scaleYAnimator)
        // Redraws the parent on each frame while the delete button scales.
        deleteScaleXAnimator.addUpdateListener { valueAnimator: ValueAnimator? ->
            val parent = itemView.parent
            if (parent is View) {
                parent.invalidate()
            }
        }
        mAnimSet.start()
    }

    /**
     * Synchronized so the check and set of the flag happen as one step. When the text for the case
     * is empty it returns without setting the flag. Any count other than 0 uses the many-faces
     * text. Analytics logs the same event name in both cases and adds the reason only for counts
     * above 1.
     */
    @Synchronized
    private fun showFaceErrorToast(numberOfFaces: Int) {
        if (!mFaceErrorToastShown) {
            if (TextUtils.isEmpty(mFaceErrorText) && numberOfFaces == 0) {
                return
            }
            if (TextUtils.isEmpty(mManyFacesErrorText) && numberOfFaces > 1) {
                return
            }
            mFaceErrorToastShown = true
            val icToasts = ArrayList<ICToast>()
            val icToast = ICToast()
            icToast.type = "error"
            if (numberOfFaces == 0) {
                icToast.text = mFaceErrorText
            } else {
                icToast.text = mManyFacesErrorText
            }
            icToasts.add(icToast)
            EventBus.getDefault().post(ShowToastEvent(icToasts))
            if (mAnalyzerTool != null) {
                var eventValues: MutableMap<String, String>? = null
                if (numberOfFaces > 1) {
                    eventValues = HashMap()
                    eventValues["Reason"] = "Group photo"
                }
                mAnalyzerTool.logEvent(AnalyzerEventNames.Approved.EditPhotoNoFace, eventValues)
            }
        }
    }

    /**
     * The two face sets are the adapter's own instances, so detection results written here are
     * visible to onItemMove.
     */
    class PhotoViewHolder(itemView: View,
                          private val icPhotos: ICPhotos?,
                          private val checkFaces: Boolean,
                          private val faceDetectionService: FaceDetectionService,
                          private val facelessPhotos: MutableSet<String>,
                          private val facefullPhotos: MutableSet<String>,
                          private val translation: EditProfileScreenTranslation?) : RecyclerView.ViewHolder(itemView) {
        var rootGroup: ViewGroup
        var imageView: ImageView
        var icon: AppCompatImageButton
        var duplicatedFilter: ImageView
        var loading: ViewGroup
        private val defaultIconDrawable: Drawable?
        private val iconClickListener: View.OnClickListener

        init {
            rootGroup = itemView.findViewById(R.id.vg_root)
            imageView = itemView.findViewById(R.id.iv_profile_photo)
            icon = itemView.findViewById(R.id.v_delete)
            duplicatedFilter = itemView.findViewById(R.id.duplicatedPhotoFilter)
            loading = itemView.findViewById(R.id.vg_loading)
            loading.visibility = View.GONE
            // On an empty cell the long click is consumed and nothing animates. Otherwise the cell
            // grows to 1.1 and the delete button shrinks to 0, and the handler returns false,
            // leaving the event unconsumed. Both checks read the tag that bind puts on icon.
            itemView.setOnLongClickListener(OnLongClickListener { v: View ->
                // Do not handle events if no photo in cell
                if (icon.tag is ICPhoto) {
                    val startPhoto = icon.tag as ICPhoto
                    if (TextUtils.isEmpty(startPhoto.photo)) {
                        return@OnLongClickListener true
                    }
                }
                val vDelete = v.findViewById<View>(R.id.v_delete)

                // Set up scale animations
                val xAnimator = ObjectAnimator.ofFloat(v, "scaleX", 1.1f)
                val yAnimator = ObjectAnimator.ofFloat(v, "scaleY", 1.1f)
                val xDeleteAnimator = ObjectAnimator.ofFloat(vDelete, "scaleX", 0f)
                val yDeleteAnimator = ObjectAnimator.ofFloat(vDelete, "scaleY", 0f)

                // Set up duration
                xAnimator.duration = 300
                yAnimator.duration = 300
                xDeleteAnimator.duration = 200
                yDeleteAnimator.duration = 200

                // Set up animator set and start animation
                val animatorSet = AnimatorSet()
                animatorSet.play(xDeleteAnimator).with(yDeleteAnimator)
                animatorSet.play(xAnimator).with(yAnimator)
                xDeleteAnimator.addUpdateListener { valueAnimator: ValueAnimator? -> invalidateParent(v, valueAnimator) }
                animatorSet.start()
                false
            })
            // canDelete is true only when there are more photos than photosMinLimit. With four
            // photos and a limit of 3 it is true; with three it is false.
            itemView.setOnClickListener { v: View? ->
                if (icPhotos != null) {
                    val photos = icPhotos.photos
                    if (photos != null) {
                        replacePhoto(photos.size > icPhotos.photosMinLimit)
                    }
                }
            }
            // The original drawable is saved so bind can restore it after it has swapped in the
            // refresh icon.
            defaultIconDrawable = icon.drawable
            // A duplicate photo gets a replace-or-delete event carrying its position from the
            // bt_action tag. Any other photo gets a delete event.
            iconClickListener = View.OnClickListener { v: View ->
                if (v.tag is ICPhoto) {
                    val startPhoto = v.tag as ICPhoto
                    if (startPhoto.isDuplicate) {
                        EventBus.getDefault().post(ReplaceOrDeleteEvent(startPhoto, icon.getTag(R.id.bt_action) as Int))
                        return@OnClickListener
                    }
                    EventBus.getDefault().post(DeletePhotoEvent(startPhoto))
                }
            }
            icon.setOnClickListener(iconClickListener)
        }

        /**
         * Position 0 hides and disables the icon and gets the blue border. Because the icon is
         * disabled, replacePhoto shows the main-photo toast there instead of posting a cell click.
         */
        fun bind(startPhoto: ICPhoto, position: Int, totalCount: Int, minLimit: Int) {
            icon.visibility = View.VISIBLE
            if (position == 0) {
                icon.visibility = View.INVISIBLE
                duplicatedFilter.visibility = View.GONE
                icon.isEnabled = false
                icon.isClickable = false
                rootGroup.background = ContextCompat.getDrawable(rootGroup.context, R.drawable.bg_rounded_blue_border)
                imageView.setBackgroundColor(ContextCompat.getColor(imageView.context, R.color.colorWhite))
            } else {
                icon.visibility = View.VISIBLE
                icon.isEnabled = true
                icon.isClickable = true
                if (startPhoto.isDuplicate) {
                    duplicatedFilter.visibility = View.VISIBLE
                    rootGroup.background = ContextCompat.getDrawable(rootGroup.context, R.drawable.bg_rounded_red_border)
                } else {
                    duplicatedFilter.visibility = View.GONE
                    rootGroup.background = null
                }
                // Red styling applies when fewer photos are filled than the minimum and this slot
                // is within the first minLimit positions.
                if (totalCount < minLimit && position < minLimit) {
                    imageView.background = ContextCompat.getDrawable(imageView.context, R.drawable.bg_edit_photo_border_red)
                } else {
                    imageView.background = ContextCompat.getDrawable(imageView.context, R.drawable.bg_edit_photo_new_border)
                }
            }

            // Apply tags
            icon.tag = startPhoto
            icon.setTag(R.id.bt_action, position)
            // At or below the minimum the icon becomes a refresh button that opens a replacement
            // without allowing delete; above the minimum the default icon and listener return.
            // Both are set on every bind because holders are recycled.
            if (icPhotos != null) {
                val photos = icPhotos.photos
                if (photos != null && photos.size <= icPhotos.photosMinLimit) {
                    icon.setImageResource(R.drawable.ic_refresh)
                    icon.setOnClickListener { replacePhoto(false) }
                } else {
                    icon.setImageDrawable(defaultIconDrawable)
                    icon.setOnClickListener(iconClickListener)
                }
            }
            // Clears the image first so a recycled cell does not show the previous photo while the
            // new one loads.
            imageView.setImageDrawable(null)
            // An empty photo with a preview shows that preview under the loading overlay. Without
            // a preview the cell shows an add icon, red or normal by the same minimum rule. Either
            // way the icon is hidden and no bitmap is loaded.
            if (TextUtils.isEmpty(startPhoto.photo)) {
                if (startPhoto.preview != null) {
                    loading.visibility = View.VISIBLE
                    imageView.setImageDrawable(startPhoto.preview)
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                } else {
                    loading.visibility = View.GONE
                    if (totalCount < minLimit && position < minLimit) {
                        imageView.setImageResource(R.drawable.icon_add_red)
                    } else {
                        imageView.setImageResource(R.drawable.icon_add_new)
                    }
                    imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
                icon.visibility = View.GONE
                return
            }
            loading.visibility = View.GONE
            // Once the bitmap is ready it is displayed, and face detection runs on it keyed by
            // filename. A failed load leaves the image empty and the filename unflagged.
            imageView.loadBitmap(startPhoto.photo,
                    object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            imageView.setImageBitmap(resource)
                            findFace(startPhoto.photo, resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                        }
                    })
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        /**
         * An empty cell posts an add event. An enabled icon posts replace-or-delete for a
         * duplicate, or a cell click with its position and canDelete. A disabled icon, which bind
         * sets only at position 0, posts a toast built from the translated title and message along
         * with the photo.
         */
        private fun replacePhoto(canDelete: Boolean = true) {
            if (icon.tag is ICPhoto) {
                val startPhoto = icon.tag as ICPhoto
                if (TextUtils.isEmpty(startPhoto.photo)) {
                    EventBus.getDefault().post(SpannedAddCellClickedEvent())
                } else if (icon.isEnabled) {
                    if (startPhoto.isDuplicate) {
                        EventBus.getDefault().post(ReplaceOrDeleteEvent(startPhoto, icon.getTag(R.id.bt_action) as Int))
                    } else {
                        val position = icon.getTag(R.id.bt_action) as Int
                        EventBus.getDefault().post(SpannedCellClickEvent(startPhoto, position, canDelete))
                    }

                } else {
                    val subtitle = translation?.editPhoto?.mainPhotoToast?.title
                            .plus(" \n")
                            .plus(translation?.editPhoto?.mainPhotoToast?.message)
                    val icToast = ICToast(null, subtitle).apply { photo = startPhoto.photo }

                    val icToasts = ArrayList<ICToast>()
                    icToasts.add(icToast)
                    EventBus.getDefault().post(ShowToastEvent(icToasts))
                }
            }
        }

        /**
         * Runs only when face checking is on. A result of exactly one face removes the filename
         * from both sets, so a later good result clears an earlier flag. Until the callback
         * arrives, drag checks treat the photo as unflagged.
         */
        private fun findFace(imageUri: String, bitmap: Bitmap?) {
            if (checkFaces && bitmap != null) {
                faceDetectionService.run {
                    findFaces(bitmap) { numberOfFaces, _ ->
                        if (numberOfFaces == 0) facelessPhotos.add(imageUri)
                        else if (numberOfFaces > 1) facefullPhotos.add(imageUri)
                        else {
                            facelessPhotos.remove(imageUri)
                            facefullPhotos.remove(imageUri)
                        }
                    }
                }
            }
        }

        companion object {
            /**
             * Redraws the cell's parent on each frame of the delete button's animation.
             */
            private fun invalidateParent(view: View, valueAnimator: ValueAnimator?) {
                (view.parent as View).invalidate()
            }
        }
    }

    /**
     * Copies the constructor's error texts and analyzer into the fields used by
     * showFaceErrorToast.
     */
    init {
        mFaceErrorText = faceErrorText
        mManyFacesErrorText = manyFacesErrorText
        mAnalyzerTool = analyzer
    }
}
