/*
 * Holds one wall tab title view. Binding stores the tab in the view's tag, selects the view when
 * the tab is active and activates it when the list is collapsed. A click first hands the tagged
 * tab to the item listener, then forwards the click to the shared listener.
 */
package com.zalrito.members.wall

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.pojo.ICWallTab

class WallTabViewHolder(
  view: View,
  clickListener: View.OnClickListener,
  val itemListener: WallTabViewHolderListener?
) : RecyclerView.ViewHolder(view) {

  private val textView: TextView = itemView.findViewById(R.id.tv_tab_title)

  init {
    textView.setOnClickListener {
      // The tag is read at click time, so it is the last bound tab; a missing or non-tab tag
      // passes null.
      itemListener?.activate(it.tag as? ICWallTab)
      clickListener.onClick(it)
    }
  }

  fun bind(tab: ICWallTab, collapsed: Boolean) {
    textView.text = tab.title
    textView.tag = tab

    textView.isSelected = tab.isActive
    textView.isActivated = collapsed
  }

}
