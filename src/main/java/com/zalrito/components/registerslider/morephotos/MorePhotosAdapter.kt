/*
 * Shows a fixed number of photo slots, where saved photos fill the first positions and the
 * remaining slots are empty and clickable. Each slot is sized to the given width and passes the
 * add listener to its view holder.
 */
package com.zalrito.components.registerslider.morephotos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R

class MorePhotosAdapter(var photos: ArrayList<String>,
                        val limit: Int,
                        val width: Int,
                        val addListener: View.OnClickListener?) : RecyclerView.Adapter<MorePhotosViewHolder>() {

    override fun getItemCount(): Int {
        // The count is always limit, whatever the size of photos, so photos beyond the limit are
        // never shown.
        return limit
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MorePhotosViewHolder {
        return MorePhotosViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.li_more_photos, parent, false), width, addListener)
    }

    override fun onBindViewHolder(holder: MorePhotosViewHolder, position: Int) {
        // Example: with limit 6 and 2 photos, positions 0 and 1 bind a photo with deleteEnabled
        // true and positions 2 to 5 bind as empty slots.
        if (photos.size > position) {
            holder.bind(photos[position], photos.size > 1)
        } else {
            holder.bind(null, false)
        }
    }

}
