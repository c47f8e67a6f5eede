/*
 * Binds an ICInvited block to a row by putting its title into a text view and its users into a
 * nested horizontal list. Each call to setupWith replaces the list's layout manager and
 * ConnectionAdapter instead of updating them.
 */
package com.zalrito.components.member

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.adapter.ConnectionAdapter
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.pojo.ICInvited

class InvitedViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.tv_invited)

    private val list: RecyclerView = view.findViewById(R.id.rv_invited)

    fun setupWith(invited: ICInvited) {
        this.title.text = invited.title

        this.list.layoutManager =
            WrapLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        this.list.adapter = ConnectionAdapter(invited.users, false)
    }

}
