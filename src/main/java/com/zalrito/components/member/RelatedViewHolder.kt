/*
 * Shows a titled horizontal list of connected users. Each bind sets the title, or hides it when
 * missing, and gives the inner RecyclerView a new horizontal layout manager and a new
 * ConnectionAdapter over connection.users.
 */
package com.zalrito.components.member

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.adapter.ConnectionAdapter
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.pojo.ICInvited

class RelatedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val list: RecyclerView = view.findViewById(R.id.rv_connection)
    private val title: TextView = view.findViewById(R.id.tv_connection)

    fun setupWith(connection: ICInvited) {
        if (connection.title.isNullOrBlank()) {
            title.visibility = View.GONE
        } else {
            title.visibility = View.VISIBLE
            title.text = connection.title
        }

        // Both are replaced on every bind, so nothing from the previous connection's list is kept.
        list.layoutManager = WrapLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        list.adapter = ConnectionAdapter(connection.users, true)
    }
}
