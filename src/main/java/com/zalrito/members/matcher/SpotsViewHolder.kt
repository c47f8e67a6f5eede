/*
 * Row holder that hands all display of a member's spot events to one controller, built once over
 * the row view and screen metrics.
 */
package com.zalrito.members.matcher

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.controller.MemberProfileSpotsController
import com.zalrito.shared.pojo.ICMemberEvent

class SpotsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private var memberProfileSpotsController: MemberProfileSpotsController =
        MemberProfileSpotsController(itemView, itemView.resources.displayMetrics)

    /**
     * Each bind passes the list straight to the controller.
     */
    fun setupWith(spots: List<ICMemberEvent>) {
        this.memberProfileSpotsController.setupWith(spots)
    }

}
