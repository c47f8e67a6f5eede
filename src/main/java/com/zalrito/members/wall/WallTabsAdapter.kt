/*
 * Lists wall tabs and rebinds every row on any change. It starts from the session's wall settings,
 * or an empty list, until update replaces them. A click clears isActive on every tab and then sets
 * it on the first tab with a matching title, so at most one tab ends active. Every row receives
 * the same collapsed flag.
 */
package com.zalrito.members.wall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.pojo.ICWallTab
import com.zalrito.shared.storage.ICSessionStorage

class WallTabsAdapter constructor(
  val clickListener: View.OnClickListener
) : RecyclerView.Adapter<WallTabViewHolder>() {

  private var isCollapsed: Boolean = false
  /**
   * Read once at construction; later session changes reach the adapter only through update.
   */
  private var data: List<ICWallTab> = ICSessionStorage.getInstance().session?.settings?.wall ?: arrayListOf()

  override fun getItemCount() = data.size

  fun update(data: List<ICWallTab>) {
    this.data = data
    notifyDataSetChanged()
  }

  fun setCollapsed(value: Boolean) {
    isCollapsed = value
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallTabViewHolder {
    return WallTabViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.li_wall_tab_compact, parent, false), clickListener, object : WallTabViewHolderListener {
      override fun activate(tab: ICWallTab?) {
        // This changes the tab objects in place, so the list given to update is changed as well.
        this@WallTabsAdapter.data.forEach { item -> item.isActive = false }
        // With duplicate titles, find marks only the first match.
        this@WallTabsAdapter.data.find { item -> item.title == tab?.title }?.isActive = true
        this@WallTabsAdapter.notifyDataSetChanged()
      }
    })
  }

  override fun onBindViewHolder(holder: WallTabViewHolder, position: Int) {
    holder.bind(data[position], isCollapsed)
  }

}
