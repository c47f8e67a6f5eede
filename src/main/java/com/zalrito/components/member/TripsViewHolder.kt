/*
 * Forwards trip events to a MemberProfileTripsController built once per holder from the item view
 * and the display metrics; each setupWith passes along the new list.
 */
package com.zalrito.components.member

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.controller.MemberProfileTripsController
import com.zalrito.shared.pojo.ICMemberEvent

class TripsViewHolder(view: View, isTablet: Boolean) : RecyclerView.ViewHolder(view) {
    private var memberProfileTripsController = MemberProfileTripsController(
        itemView,
        itemView.resources.displayMetrics)

    fun setupWith(trips: List<ICMemberEvent>) {
        memberProfileTripsController.setupWith(trips)
    }
}
