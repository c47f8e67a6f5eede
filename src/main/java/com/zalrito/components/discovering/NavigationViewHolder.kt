/*
 * Hosts a horizontal navigation strip inside a cell. init sets the layout manager, the spacing
 * decoration and the elevation once. Each bind installs a fresh NavigationAdapter and, 500 ms
 * later, scrolls to the active item.
 */
package com.zalrito.components.discovering

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.helper.DiscoveringNavigationDecorator
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.pojo.ICDiscoveringNavigation
import com.zalrito.utils.UiUtils

class NavigationViewHolder(
    view: View,
    val isTablet: Boolean,
    val clickListener: View.OnClickListener?) : RecyclerView.ViewHolder(view) {

    private val list = view.findViewById<RecyclerView>(R.id.rv_navigation)

    init {
        list.layoutManager = WrapLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        list.addItemDecoration(DiscoveringNavigationDecorator(itemView.context.resources.getDimensionPixelSize(R.dimen.general_half_margin)))
        UiUtils.applyElevationWithLightBottomShadow(list)
    }

    fun bind(navigation: ICDiscoveringNavigation) {
        val adapter = NavigationAdapter(navigation, isTablet, clickListener)
        list.adapter = adapter

        list.postDelayed({
            scrollToSelected()
        }, 500)
    }

    fun scrollToSelected() {
        // This reads whichever adapter is current when the delayed call runs, so a rebind in the
        // meantime is taken into account.
        val selectedItem = (list.adapter as? NavigationAdapter)?.navigation?.list?.indexOfFirst {
            it.active == true
        } ?: -1
        // Index 0 is already at the start and -1 means nothing is active, so neither case scrolls.
        if (selectedItem > 0) list.scrollToPosition(selectedItem)
    }
}
