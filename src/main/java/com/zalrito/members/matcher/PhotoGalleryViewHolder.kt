/*
 * Shows a horizontally paged photo strip with a page indicator, plus an optional "liked you" panel
 * above the photos. The constructor fixes the row to the given height and sizes the panel's bottom
 * spacer from the session user's curve value. Each setupWith call installs a new layout manager
 * and adapter, then attaches the snap helper and the indicator to the list. Photo clicks go to the
 * given clickListener, while String tags are passed to DeepLink.handleDeepLink. The indicator's
 * bottom margin depends on whether an opener is shown.
 */
package com.zalrito.members.matcher

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.chahinem.pageindicator.PageIndicator
import com.zalrito.R
import com.zalrito.adapter.PhotosListAdapter
import com.zalrito.deeplinking.DeepLink
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.pojo.ICOpener
import com.zalrito.shared.pojo.ICPhotoBlur
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.view.WaveView

class PhotoGalleryViewHolder(view: View,
                             val height: Int,
                             val clickListener: View.OnClickListener) :
    RecyclerView.ViewHolder(view) {
    private val list: RecyclerView = view.findViewById(R.id.list)

    private val likedYouGroup: ViewGroup = view.findViewById(R.id.vg_liked_you)
    private val likedYouTitle: TextView = view.findViewById(R.id.tv_liked_you_title)
    private val likedYouText: TextView = view.findViewById(R.id.tv_liked_you_text)
    private val likedYouWave: WaveView = view.findViewById(R.id.v_liked_you_wave)
    private val likedYouBottom: View = view.findViewById(R.id.v_liked_you_bottom)

    private val indicator: PageIndicator = view.findViewById(R.id.photo_indicator)
    /**
     * One helper is kept for the holder's whole life; SnapHelper returns early when attached again
     * to the same RecyclerView, so rebinding does not stack helpers.
     */
    private val snapHelper = PagerSnapHelper()

    init {
        list.setHasFixedSize(true)
        // The row height comes from the constructor argument, not from the layout file.
        itemView.layoutParams = itemView.layoutParams.apply {
            this.height = height
        }
        likedYouWave.setCustomColor(ContextCompat.getColor(likedYouWave.context, R.color.colorNavy))
        // The user's curve value is a percentage of the screen width
        val cornerRadius = ICSessionStorage.getInstance().session.user.curve[0] * likedYouWave.context.resources.displayMetrics.widthPixels / 100f
        likedYouBottom.layoutParams = likedYouBottom.layoutParams.apply {
            // The spacer height is the radius truncated to an int plus general_margin, so 108 px
            // plus a 16 px margin gives 124 px.
            this.height = (cornerRadius).toInt() + likedYouWave.context.resources.getDimensionPixelSize(R.dimen.general_margin)
        }
    }

    fun setupWith(photos: List<String>?,
                  opener: ICOpener?,
                  photoBlur: ICPhotoBlur?) {
        if (photos != null) {
            list.visibility = View.VISIBLE
            // An empty list still makes the strip visible but hides the indicator, since there is
            // nothing to page between.
            if (photos.size > 1) {
                indicator.visibility = View.VISIBLE

            } else {
                indicator.visibility = View.GONE
            }
            // A new layout manager and adapter are created on every bind, which replaces whatever
            // a recycled holder held.
            list.layoutManager = WrapLinearLayoutManager(itemView.context,
                RecyclerView.HORIZONTAL,
                false)
            // The adapter gets two listeners: the caller's clickListener unchanged, and one that
            // acts only when the clicked view's tag is a String.
            val adapter = PhotosListAdapter(photos, photoBlur, clickListener, View.OnClickListener { view ->
                val tag = view.tag
                if (tag is String) {
                    DeepLink.handleDeepLink(tag)
                }
            })
            list.adapter = adapter
            snapHelper.attachToRecyclerView(list)
            indicator.attachTo(list)
        } else {
            // With null photos, both the strip and its indicator are removed from the layout.
            list.visibility = View.GONE
            indicator.visibility = View.GONE
        }
        if (opener != null) {
            (indicator.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = indicator.context.resources.getDimensionPixelSize(R.dimen.general_margin)
            likedYouGroup.visibility = View.VISIBLE
            // The text and the title are each hidden on their own when null or empty, so the panel
            // can show either one, both or neither.
            if (opener.text.isNullOrEmpty()) {
                likedYouText.visibility = View.GONE

            } else {
                likedYouText.text = opener.text
                likedYouText.visibility = View.VISIBLE

            }
            if (opener.title.isNullOrEmpty()) {
                likedYouTitle.visibility = View.GONE

            } else {
                likedYouTitle.text = opener.title
                likedYouTitle.visibility = View.VISIBLE
            }
        } else {
            (indicator.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = indicator.context.resources.getDimensionPixelSize(R.dimen.general_double_margin)
            likedYouGroup.visibility = View.GONE
        }
    }
}
