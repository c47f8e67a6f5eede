/*
 * Fills an event details row with an optional map image and title, text, phone and website lines.
 * Each view whose value is missing or empty is hidden. setupWith stores the action string in the
 * map's tag, and the click listener set up in init later opens it as a URI.
 */
package com.zalrito.components.discovering.event

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICAddress

internal class DetailsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val titleView = itemView.findViewById<TextView>(R.id.tv_title)
    private val textView = itemView.findViewById<TextView>(R.id.tv_text)
    private val phoneView = itemView.findViewById<TextView>(R.id.tv_phone)
    private val websiteView = itemView.findViewById<TextView>(R.id.tv_website)
    private val map = itemView.findViewById<ImageView>(R.id.iv_map)

    init {
        map.setOnClickListener {
            // If the tag is missing or not a string, as when the address has no action, the tap
            // does nothing.
            val path: String = map.tag as? String ?: return@setOnClickListener
            val location: Uri = Uri.parse(path)
            // Opens the action with ACTION_VIEW, so the system chooses an app for the URI.
            it.context.startActivity(Intent(Intent.ACTION_VIEW, location))
        }
    }

    fun setupWith(details: ICAddress?) {
        details?.map?.also {
            map.makeVisible()
            map.tag = details.action
            map.loadImage(it)
        } ?: run {
            map.makeGone()
        }
        // When details is null, only the map is hidden and the four text views keep their earlier
        // state. The title is checked with isEmpty, while the fields below use isNullOrEmpty.
        details?.also {
            if (it.title.isEmpty()) {
                titleView.makeGone()
            } else {
                titleView.makeVisible()
                titleView.text = it.title
            }
            if (it.text.isNullOrEmpty()) {
                textView.makeGone()
            } else {
                textView.makeVisible()
                textView.text = it.text
            }
            if (it.phone.isNullOrEmpty()) {
                phoneView.makeGone()
            } else {
                phoneView.makeVisible()
                phoneView.text = it.phone
            }
            if (it.website.isNullOrEmpty()) {
                websiteView.makeGone()
            } else {
                websiteView.makeVisible()
                websiteView.text = it.website
            }
        }
    }
}
