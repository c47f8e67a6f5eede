/*
 * Adapts a fixed list of members to card views. Every item inflates the same layout into a
 * SpotWidgetUserHolder, which gets the shared click listener and is bound with the member at its
 * position.
 */
package com.zalrito.components.discovering.spot

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.pojo.ICMember

class SpotWidgetUsersAdapter(val list: List<ICMember>, val clickListener: View.OnClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return list.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.li_discovering_widget_new_card_item, parent, false)
        return SpotWidgetUserHolder(itemView, clickListener)
    }


    /**
     * A holder of any other type is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SpotWidgetUserHolder)
            holder.bind(list[position])
    }

}
