/*
 * Binds one activity tab to a row: its title, selected and collapsed states, and a badge. A tap on
 * the title first lets the listener activate the tab stored in the view's tag, then forwards the
 * click to the shared listener.
 */
package com.zalrito.components.activity

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.pojo.ICActivityTab

class ActivityTabViewHolder(
    view: View,
    clickListener: View.OnClickListener,
    val itemListener: ActivityTabViewHolderListener?
) : RecyclerView.ViewHolder(view) {
    private val textView: TextView = itemView.findViewById(R.id.tv_pattern_name)
    private val badgeView: TextView = itemView.findViewById(R.id.tv_badge)

    init {
        textView.setOnClickListener {
            itemListener?.activate(it.tag as? ICActivityTab)
            clickListener.onClick(it)
        }
    }

    fun bind(tab: ICActivityTab, collapsed: Boolean) {
        textView.text = tab.title
        textView.tag = tab
        textView.isSelected = tab.active
        textView.isActivated = collapsed

        // A badge that is null, empty or exactly "0" is hidden with GONE, so it takes up no space
        // in the row.
        if (!TextUtils.isEmpty(tab.badge) && "0" != tab.badge) {
            badgeView.visibility = View.VISIBLE
            badgeView.text = tab.badge
        } else {
            badgeView.visibility = View.GONE
        }
    }
}
