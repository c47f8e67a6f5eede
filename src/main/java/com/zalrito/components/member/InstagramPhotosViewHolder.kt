/*
 * Fills a list row with a titled, horizontal photo strip that snaps one page at a time and has a
 * page indicator. The layout manager is set once in init. setupWith sizes the strip from the
 * screen width and photo count, installs a fresh adapter that passes clicks to the shared
 * listener, and then attaches the snap helper and the indicator.
 */
package com.zalrito.components.member

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.chahinem.pageindicator.PageIndicator
import com.zalrito.R
import com.zalrito.components.instagram.InstagramPhotosAdapter
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.pojo.IGPhotos

class InstagramPhotosViewHolder(view: View, val clickListener: View.OnClickListener): RecyclerView.ViewHolder(view){

    private var title: TextView = view.findViewById(R.id.tv_instagram)
    private var photosView: RecyclerView = view.findViewById(R.id.rv_instagram)
    private var photosIndicator: PageIndicator = view.findViewById(R.id.vp_instagram_indicator)
    private val snapHelper = PagerSnapHelper()


    init {
        photosView.layoutManager = WrapLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    }


    fun setupWith(photos: IGPhotos){
        title.text = photos.title

        val lp = photosView.layoutParams

        // On a 1080-pixel-wide screen, 3 photos give a height of 360 and 4 or more give 720, using
        // integer division.
        if (photos.items.size < 4){
            // Fewer than 4 photos: height is a third of the screen width
            val width = itemView.resources.displayMetrics.widthPixels
            lp.height = width / 3
        }else{
            // Otherwise: height is two thirds of the screen width
            val width = itemView.resources.displayMetrics.widthPixels
            lp.height = (2 * width) / 3
        }

        // The new height takes effect through this reassignment, because layoutParams is set again
        // rather than only the object being changed.
        photosView.layoutParams = lp


        photosView.adapter = InstagramPhotosAdapter(photos.items, clickListener)

        snapHelper.attachToRecyclerView(photosView)
        photosIndicator.attachTo(photosView)

        // Show the indicator only when there is more than one photo
        if (photos.items.size > 1){
            photosIndicator.visibility = View.VISIBLE
        }else{
            photosIndicator.visibility = View.GONE
        }
    }
}
