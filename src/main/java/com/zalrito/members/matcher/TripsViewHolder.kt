/*
 * Row holder that hands all display of a member's trip events to one controller, built once over
 * the row view and screen metrics.
 */
package com.zalrito.members.matcher

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.controller.MemberProfileTripsController
import com.zalrito.shared.pojo.ICMemberEvent

class TripsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private var memberProfileTripsController: MemberProfileTripsController =
        MemberProfileTripsController(itemView, itemView.resources.displayMetrics)

    /**
     * Each bind passes the list straight to the controller.
     */
    fun setupWith(trips: List<ICMemberEvent>) {
        this.memberProfileTripsController.setupWith(trips)
    }

}
