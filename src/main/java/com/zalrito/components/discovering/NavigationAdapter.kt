/*
 * Adapts a navigation list into item holders and picks the full or compact layout from
 * navigation.type. Only compact holders get an activation listener, which edits the shared list's
 * active flags in place. NavigationViewHolder later reads those flags to find the item to scroll
 * to.
 */
package com.zalrito.components.discovering

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.pojo.ICDiscoveringNavigation
import com.zalrito.shared.pojo.ICDiscoveringNavigationItem

class NavigationAdapter(
    val navigation: ICDiscoveringNavigation,
    val isTablet: Boolean,
    val clickListener: View.OnClickListener?) : RecyclerView.Adapter<NavigationItemViewHolder>() {

    override fun getItemCount() = navigation.list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View
        // Any type other than exactly "full" uses the compact layout.
        return if (navigation.type == "full") {
            view = inflater.inflate(R.layout.li_discovering_navigation_full, parent, false)
            NavigationItemViewHolder(view, clickListener, isTablet, null)
        } else {
            view = inflater.inflate(R.layout.li_discovering_navigation_compact, parent, false)
            NavigationItemViewHolder(view, clickListener, isTablet, object : NavigationItemActiveListener {
                override fun activate(item: ICDiscoveringNavigationItem?) {
                    // Every flag is cleared first so at most one item stays active; find then
                    // marks only the first item whose title equals the tapped one.
                    for (navItem in navigation.list) {
                        navItem.active = false
                    }
                    navigation.list.find { it.title == item?.title }?.active = true
                    // A full rebind is needed because the previously active item, wherever it
                    // sits, must also lose its selected state.
                    notifyDataSetChanged()
                }

            })
        }
    }

    override fun onBindViewHolder(holder: NavigationItemViewHolder, position: Int) {
        val item = navigation.list[position]

        holder.bind(item)
    }
}
