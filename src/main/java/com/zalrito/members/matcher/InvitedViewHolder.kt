/*
 * Binds a titled horizontal list of invited users. Each bind sets the title and gives the list a
 * fresh horizontal layout manager and a new ConnectionAdapter built from the users.
 */
package com.zalrito.members.matcher

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.adapter.ConnectionAdapter
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.pojo.ICInvited

class InvitedViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.tv_invited)
    private val list: RecyclerView = view.findViewById(R.id.rv_invited)

    fun setupWith(invited: ICInvited) {

        //set the title
        title.text = invited.title

        //init the list
        list.layoutManager = WrapLinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

        //create the adapter
        list.adapter = ConnectionAdapter(itemView.context, invited.users, false)
    }
}
