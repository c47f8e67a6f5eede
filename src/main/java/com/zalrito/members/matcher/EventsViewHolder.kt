/*
 * Passes a RecyclerView item's view to an events controller, which renders a member's list of
 * events.
 */
package com.zalrito.members.matcher

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.controller.MemberProfileEventsController
import com.zalrito.shared.pojo.ICMemberEvent

class EventsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Built once per holder and reused on every bind.
     */
    private val memberProfileEventsController: MemberProfileEventsController =
        MemberProfileEventsController(itemView, itemView.resources.displayMetrics)

    fun setupWith(events: List<ICMemberEvent>) {
        memberProfileEventsController.setupWith(events)
    }
}
