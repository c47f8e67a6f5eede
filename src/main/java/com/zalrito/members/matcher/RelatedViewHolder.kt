/*
 * Binds a connection row with an optional title above a horizontal list of the connection's users.
 */
package com.zalrito.members.matcher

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
        // A null or blank title hides the title view instead of showing empty text.
        if (connection.title?.isNotBlank() == true) {
            this.title.visibility = View.VISIBLE
            this.title.text = connection.title
        } else {
            this.title.visibility = View.GONE
        }
        // A new layout manager and adapter are built on every bind, replacing whatever a recycled
        // holder last showed.
        this.list.layoutManager = WrapLinearLayoutManager(this.itemView.context, RecyclerView.HORIZONTAL, false)
        this.list.adapter = ConnectionAdapter(this.itemView.context, connection.users, true)
    }

}
