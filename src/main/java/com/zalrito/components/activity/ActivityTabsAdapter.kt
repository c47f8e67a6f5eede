/*
 * Supplies activity tabs to a RecyclerView. Tabs start empty for the "chats" type and otherwise
 * come from the stored session's likes settings. Each created row gets a listener that makes the
 * tapped tab the only active one and then redraws every row, and changing collapsed also redraws
 * all rows.
 */
package com.zalrito.components.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.pojo.ICActivityTab
import com.zalrito.shared.storage.ICSessionStorage

class ActivityTabsAdapter(type: String, val clickListener: View.OnClickListener) : RecyclerView.Adapter<ActivityTabViewHolder>() {
    private var tabs: List<ICActivityTab> =
        if (type == "chats")
            mutableListOf()
        else
            ICSessionStorage.getInstance().session?.settings?.likes?.tabs ?: mutableListOf()

    /**
     * Passed to every row on bind, so setting it rebinds all rows.
     */
    var collapsed: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun update(tabs: List<ICActivityTab>) {
        this.tabs = tabs
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return this.tabs.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityTabViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.li_activity_tab_compact, parent, false)
        return ActivityTabViewHolder(itemView, clickListener, object: ActivityTabViewHolderListener {
            override fun activate(tab: ICActivityTab?) {
                this@ActivityTabsAdapter.tabs.forEach { it.active = false }
                // Tabs are matched by title rather than identity, so with duplicate titles only
                // the first is activated. A null or unmatched tab leaves no tab active.
                this@ActivityTabsAdapter.tabs.firstOrNull { t -> t.title == tab?.title }?.active = true
                this@ActivityTabsAdapter.notifyDataSetChanged()
            }

        })
    }

    override fun onBindViewHolder(holder: ActivityTabViewHolder, position: Int) {
        holder.bind(this.tabs[position], this.collapsed)
    }
}
