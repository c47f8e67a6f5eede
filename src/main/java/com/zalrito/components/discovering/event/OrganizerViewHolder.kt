/*
 * Shows an organizer card with a photo, title, name and text, and turns taps on the card into a
 * profile-open event on the default EventBus. setupWith stores the organizer's user in the row's
 * tag, and the click listener set up once in init reads that tag back, so a tap always acts on the
 * item most recently bound.
 */
package com.zalrito.components.discovering.event

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.service.event.deeplinks.OpenMemberProfile
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICOrganizer

import org.greenrobot.eventbus.EventBus

internal class OrganizerViewHolder (view: View): RecyclerView.ViewHolder(view) {

    private val photoImageView = view.findViewById<ImageView>(R.id.iv_organizer)
    private val titleTextView = view.findViewById<TextView>(R.id.tv_title)
    private val nameTextView = view.findViewById<TextView>(R.id.tv_name)
    private val textTextView = view.findViewById<TextView>(R.id.tv_text)

    init {
        // A tag that is null or not an ICMember makes the tap do nothing.
        itemView.setOnClickListener {
            (it.tag as? ICMember)?.let {
                // this member's profile is not opened from the organizer card
                if (it.id != "55147") {
                    // The "event" argument is passed with the member on every posted
                    // OpenMemberProfile.
                    EventBus.getDefault().post(OpenMemberProfile(it, "event", null))
                }
            }
        }
    }

    fun setupWith(organizer: ICOrganizer?) {
        // A null organizer or user clears the tag, which turns off taps for this row.
        itemView.tag = organizer?.user

        organizer?.user?.photo?.let {
            photoImageView.loadImage(it)
        } ?: run {
            // Clears the image so a recycled holder doesn't keep the previous organizer's photo.
            photoImageView.setImageBitmap(null)
        }

        titleTextView.text = organizer?.title
        nameTextView.text = organizer?.user?.name
        textTextView.text = organizer?.text
    }

}
