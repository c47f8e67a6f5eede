/*
 * Fills a header cell from a string map. The keys picture, title and description each drive one
 * view, and a missing key or a null value hides that view.
 */
package com.zalrito.components.discovering

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.utils.UiUtils

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val pictureGroup = view.findViewById<ViewGroup>(R.id.vg_picture)
    private val picture = view.findViewById<ImageView>(R.id.iv_picture)
    private val title = view.findViewById<TextView>(R.id.tv_title)
    private val description = view.findViewById<TextView>(R.id.tv_description)

    fun bind(header: Map<String, String?>) {
        // Each branch sets visibility both ways because a reused holder may still show or hide
        // views from the previous header.
        val headerPicture = header["picture"]
        if (headerPicture != null) {
            pictureGroup.makeVisible()
            picture.loadImage(headerPicture)
        } else {
            pictureGroup.makeGone()
        }

        val headerTitle = header["title"]
        if (headerTitle != null) {
            title.text = headerTitle
            title.makeVisible()
        } else {
            title.makeGone()
        }

        val headerDescription = header["description"]
        if (headerDescription != null) {
            // Only the description goes through UiUtils.fromHtml; the title is set as plain text.
            description.text = UiUtils.fromHtml(headerDescription)
            description.makeVisible()
        } else {
            description.makeGone()
        }
    }
}
