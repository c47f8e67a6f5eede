/*
 * Binds a horizontal, page-snapping strip of Instagram photos under a title, with a page
 * indicator. The layout manager is set once at construction, and each bind sizes the strip from
 * the screen width and the item count. It then swaps in a new adapter, attaches the shared snap
 * helper and indicator, and shows the indicator only when there is more than one page.
 */
package com.zalrito.members.matcher

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chahinem.pageindicator.PageIndicator
import com.zalrito.R
import com.zalrito.components.instagram.InstagramPhotosAdapter
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.pojo.IGPhotos

class InstagramPhotosViewHolder(view: View, val clickListener: View.OnClickListener) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.tv_instagram)
    private val photosView: RecyclerView = view.findViewById(R.id.rv_instagram)
    private val photosIndicator: PageIndicator = view.findViewById(R.id.vp_instagram_indicator)
    /**
     * One snap helper per holder, kept across rebinds; attaching it again to the same RecyclerView
     * does nothing in SnapHelper.
     */
    private val snapHelper = PagerSnapHelper()

    init {

        //initialize the instagram photos recyclerview
        photosView.setHasFixedSize(true)
        photosView.layoutManager = WrapLinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun setupWith(photos: IGPhotos) {

        //set the title
        title.text = photos.title

        //set the height based on the items size
        val layoutParams = photosView.layoutParams
        // Height follows screen width: on a 1080 px wide screen, 3 items give 360 px and 4 or more
        // give 720 px.
        if (photos.items.size < 4) {
            layoutParams.height = itemView.resources.displayMetrics.widthPixels / 3
        } else {
            layoutParams.height = itemView.resources.displayMetrics.widthPixels * 2 / 3
        }
        photosView.layoutParams = layoutParams

        //init the instagram photos list
        photosView.adapter = InstagramPhotosAdapter(photos.items, clickListener)

        //enable snap
        snapHelper.attachToRecyclerView(photosView)
        photosIndicator.attachTo(photosView)

        //show or hide page indicator
        if (photos.items.size > 1) {
            photosIndicator.visibility = View.VISIBLE
        }
        else {
            photosIndicator.visibility = View.GONE
        }
    }
}
