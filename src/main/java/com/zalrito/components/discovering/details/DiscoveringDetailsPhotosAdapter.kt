/*
 * Feeds photo strings to DiscoveringDetailsPhotoHolder rows that share one click listener,
 * repeating the list so it seems endless.
 */
package com.zalrito.components.discovering.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R

class DiscoveringDetailsPhotosAdapter(val items: List<String>, val clickListener: View.OnClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.li_discovering_photo, parent, false)
        return DiscoveringDetailsPhotoHolder(view, clickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? DiscoveringDetailsPhotoHolder)?.setupWith(items[position % items.size])
    }

    override fun getItemCount(): Int {
        // Two or more photos give 1000 copies, and binding wraps the position with modulo, so with
        // 3 photos position 2999 shows photo 2; zero or one photo keeps the real size.
        return if (items.size > 1) {
            items.size * 1000
        } else {
            items.size
        }
    }
}
