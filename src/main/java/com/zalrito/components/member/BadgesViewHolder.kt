/*
 * Shows or hides three profile badges independently from an ICMemberBadges value: online and
 * new-member follow boolean flags, and the nearby badge follows whether its text is non-empty.
 */
package com.zalrito.components.member

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.components.fullprofile.ICMemberBadges

class BadgesViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val onlineTextView = view.findViewById<TextView>(R.id.tv_online)
    private val newMemberTextView = view.findViewById<TextView>(R.id.tv_new_member)
    private val distanceTextView = view.findViewById<TextView>(R.id.tv_nearby)

    fun setupWith(badges: ICMemberBadges) {
        if (badges.online) {
            onlineTextView.text = badges.onlineText
            onlineTextView.visibility = View.VISIBLE
        } else {
            // Each branch sets visibility both ways, so a recycled holder never keeps a badge from
            // the previous member; GONE also removes the hidden badge from the layout.
            onlineTextView.visibility = View.GONE
        }

        if (badges.newMember) {
            newMemberTextView.text = badges.newMemberText
            newMemberTextView.visibility = View.VISIBLE
        } else {
            newMemberTextView.visibility = View.GONE
        }

        if (!badges.nearbyText.isNullOrEmpty()) {
            distanceTextView.text = badges.nearbyText
            distanceTextView.visibility = View.VISIBLE
        } else {
            distanceTextView.visibility = View.GONE
        }
    }
}
