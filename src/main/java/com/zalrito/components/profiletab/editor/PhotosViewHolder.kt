/*
 * Shows a profile field's photos as a three-column grid the user can reorder by dragging, plus a
 * second grid for photos beyond the limit. The init block sets up both grids and attaches an
 * ItemTouchHelper to the main grid. Its callbacks read the adapter field when they run, so
 * dragging only works once bind has installed an adapter, and it always acts on the latest one.
 * When a drag ends, the adapter's photo order is sent to the listener as multipart parts. bind
 * rebuilds both adapters on each call, shows or hides the extra grid, the duplicate label and the
 * count notice, and sizes both grids from the screen width.
 */
package com.zalrito.components.profiletab.editor

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.callback.ProfileFieldListener
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.auth.BaseAuthActivity
import com.zalrito.components.editor.ProfilePhotosAdapter
import com.zalrito.facedetection.FaceDetectionService
import com.zalrito.helper.PhotoItemDecorator
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.translations.EditProfileScreenTranslation
import com.zalrito.shared.pojo.ICProfileField
import okhttp3.RequestBody

class PhotosViewHolder(view: View,
                       val listener: ProfileFieldListener?,
                       private val analyzerTool: AnalyzerTool?,
                       private val faceDetectionService: FaceDetectionService,
                       private val translation: EditProfileScreenTranslation?
) : RecyclerView.ViewHolder(view) {

    /**
     * Usable content width is the screen width minus letterbox_margin on both sides, and bind
     * derives both grid heights from it.
     */
    private val width: Int = view.context.resources.displayMetrics.widthPixels - (2 * view.context.resources.getDimension(R.dimen.letterbox_margin)).toInt()
    private val margin = view.context.resources.getDimensionPixelSize(R.dimen.general_margin)
    private val photosView = view.findViewById<RecyclerView>(R.id.rv_photos)
    private val infoTextView = view.findViewById<TextView>(R.id.tv_photos_info)
    private val photosNoticeTextView = itemView.findViewById<TextView>(R.id.tv_photos_count_notice)
    private val extraInfoTextView: TextView = view.findViewById(R.id.tv_extra_photos_info)
    private val extraPhotosView: RecyclerView = view.findViewById(R.id.rv_extra_photos)
    private val duplicatePhotosLabel = view.findViewById<TextView>(R.id.tv_duplicated_photos_label)
    private var adapter: ProfilePhotosAdapter? = null
    private var extraAdapter: ProfileExtraPhotosAdapter? = null

    init {
        photosView.isLongClickable = true
        photosView.addItemDecoration(PhotoItemDecorator(3, margin, true))
        // Both grids use three columns, matching the span count passed to each PhotoItemDecorator.
        photosView.layoutManager = GridLayoutManager(itemView.context, 3)
        extraPhotosView.addItemDecoration(PhotoItemDecorator(3, margin, true))
        extraPhotosView.layoutManager = GridLayoutManager(itemView.context, 3)

        // Only the main grid gets this helper, so photos in the extra grid can't be dragged.
        ItemTouchHelper(object : ItemTouchHelper.Callback() {

            override fun isLongPressDragEnabled(): Boolean {
                return true
            }

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                // Each step of a drag is passed to the adapter, and returning true tells the
                // helper the move was accepted.
                adapter?.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
                return true
            }

            override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int) {
                adapter?.onMoved(viewHolder, target)
            }

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // An item can be dragged in all four directions only if the adapter allows its
                // position; returning 0 blocks dragging, which includes every item when no adapter
                // is set.
                return if (adapter?.canDrag(viewHolder.adapterPosition) == true) {
                    makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP or ItemTouchHelper.DOWN
                            or ItemTouchHelper.START or ItemTouchHelper.END)
                } else {
                    0
                }
            }

            // After the adapter resets the dragged item, the full current order is sent with keys
            // counted from 1; for photos with ids a, b and c the map holds photos[1]=a,
            // photos[2]=b and photos[3]=c.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                adapter?.onCleared(viewHolder)
                adapter?.getPhotos()?.let { photos ->
                    val order = HashMap<String, RequestBody>()

                    for ((index, photo) in photos.withIndex()) {
                        order["photos[${index + 1}]"] = BaseAuthActivity.createPartFromString(photo?.id.toString())
                    }

                    listener?.reorderPhotos(order)
                }
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Nothing to do
            }

            override fun isItemViewSwipeEnabled(): Boolean {
                return false
            }

            override fun onChildDraw(c: Canvas, recyclerView: RecyclerView,
                                     viewHolder: RecyclerView.ViewHolder, directionX: Float,
                                     directionY: Float, actionState: Int, isCurrentlyActive: Boolean
            ) {
                // The vertical offset is clamped so the dragged item stays inside the grid.
                // Example: with the item's top at 200, height 100, grid height 400 and offset 150,
                // the bottom would reach 450, so the offset is cut to 400 - 100 - 200 = 100. If
                // the top would go above 0, the offset becomes 0 and the item stays where it
                // rests.
                val top = viewHolder.itemView.top + directionY
                val bottom = top + viewHolder.itemView.height

                val newDirection = when {
                    top < 0 -> 0f
                    bottom > recyclerView.height -> {
                        (recyclerView.height - viewHolder.itemView.height - viewHolder.itemView.top).toFloat()
                    }
                    else -> directionY
                }

                super.onChildDraw(c, recyclerView, viewHolder, directionX, newDirection, actionState, isCurrentlyActive)
            }

        }).attachToRecyclerView(photosView)
    }

    fun bind(field: ICProfileField) {
        infoTextView.text = field.photos?.label

        // An adapter is built only when adjustedItems is present; otherwise the grid gets no
        // adapter and dragging is disabled. The minimum photo count falls back to 4 when
        // photosMinLimit is null.
        adapter = if (field.photos != null && field.photos?.adjustedItems != null && field.photos?.adjustedItems?.toMutableList() != null) {
            ProfilePhotosAdapter(field.photos,
                    field.photos?.adjustedItems!!.toMutableList(),
                    field.photos?.checkFaces == 1,
                    field.photos?.labels?.get("main-photo-face-check-error"),
                    field.photos?.labels?.get("main-photo-group-check-error"),
                    analyzerTool,
                    faceDetectionService,
                    field.photos?.photosMinLimit ?: 4,
                    translation)
        } else {
            null
        }

        photosView.adapter = adapter

        val outOfLimitItems = field.photos?.outOfRangeItems
        if (outOfLimitItems != null && field.photos != null) {

            if (field.photos?.limitLabel != null) {
                val limit: String = field.photos?.limitLabel!!
                // The count shown is the photo count minus the limit, so 8 photos with a limit of
                // 6 puts "2" in place of %count%. When limitLabel is null, the text is not
                // changed.
                val number: Int = (field.photos?.photos?.size ?: 0) - (field.photos?.limit ?: 0)
                extraInfoTextView.text = limit.replace("%count%", "$number")
            }

            extraAdapter = ProfileExtraPhotosAdapter(outOfLimitItems)
            extraPhotosView.adapter = extraAdapter

            extraInfoTextView.visibility = View.VISIBLE
            extraPhotosView.visibility = View.VISIBLE
        } else {
            extraInfoTextView.visibility = View.GONE
            extraPhotosView.visibility = View.GONE
        }

        val duplicateText = field.photos?.labels?.get("duplicate-warning")
        // The label is hidden first so a reused holder doesn't keep it; it is shown again if any
        // photo is flagged as a duplicate.
        duplicatePhotosLabel.makeGone()
        field.photos?.photos?.forEach { photo ->
            if (photo.isDuplicate) {
                duplicatePhotosLabel.makeVisible()
                duplicatePhotosLabel.text = duplicateText
            }
        }

        val minCount = field.photos?.photosMinLimit ?: 4

        // Photos view height depends on the photos count
        val photosLayoutParams = photosView.layoutParams
        val photosCount = field.photos?.photos?.size ?: 0
        // With fewer than six photos the grid is two rows high: two cell widths plus three
        // margins. For example, width 900 and margin 20 give 900/3*2 + 60 = 660. Six or more
        // photos use three rows: 900 + 80 + 10 = 990.
        if (photosCount < 6) {
            photosLayoutParams.height = width / 3 * 2 + (3 * margin)

            // Below the minimum count the required text is shown in vermilion; otherwise the
            // upload-more text is shown in the secondary colour.
            if (photosCount < minCount) {
                photosNoticeTextView.text = translation?.editPhoto?.requiredText
                photosNoticeTextView.setTextColor(ContextCompat.getColor(photosView.context, R.color.colorVermilion5))
            } else {
                photosNoticeTextView.text = translation?.editPhoto?.uploadMore
                photosNoticeTextView.setTextColor(ContextCompat.getColor(photosView.context, R.color.colorSecondary5))
            }

            photosNoticeTextView.makeVisible()

        } else {
            photosLayoutParams.height = width + (4 * margin) + (margin / 2)
            photosNoticeTextView.makeGone()
        }

        photosView.layoutParams = photosLayoutParams

        val extraPhotosLayoutParams = extraPhotosView.layoutParams
        // The extra grid is always one row high: one cell width plus two margins.
        extraPhotosLayoutParams.height = width / 3 + (2 * margin)
        extraPhotosView.layoutParams = extraPhotosLayoutParams
    }

}
