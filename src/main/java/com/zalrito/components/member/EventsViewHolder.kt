/*
 * Delegates all event rendering to a MemberProfileEventsController built once per holder from its
 * item view and display metrics, so rebinding only passes the new list.
 */
package com.zalrito.components.member

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.components.discoverscroll.MemberProfileEventsController
import com.zalrito.shared.pojo.ICMemberEvent

class EventsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private var memberProfileEventsController = MemberProfileEventsController(itemView, itemView.resources.displayMetrics)

    fun setupWith(events: List<ICMemberEvent>) {
        memberProfileEventsController.setupWith(events)
    }
}
