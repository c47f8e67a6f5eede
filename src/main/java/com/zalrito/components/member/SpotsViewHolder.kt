/*
 * Hands spot events to a MemberProfileSpotsController created once per holder from the item view,
 * the display metrics and the tablet flag; each setupWith only forwards the new list.
 */
package com.zalrito.components.member

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.components.discoverscroll.MemberProfileSpotsController
import com.zalrito.shared.pojo.ICMemberEvent

class SpotsViewHolder(view: View, isTablet: Boolean) : RecyclerView.ViewHolder(view) {

    private var memberProfileSpotsController = MemberProfileSpotsController(
        itemView,
        itemView.resources.displayMetrics,
        isTablet)

    fun setupWith(spots: List<ICMemberEvent>) {
        memberProfileSpotsController.setupWith(spots)
    }

}
