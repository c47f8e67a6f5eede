/*
 * Supplies ProfileSmallWidgetViewHolder cards for a fixed list of ICProfileSmallWidget items.
 * Every card is inflated from one layout, with the tablet flag passed on for card width. Binding
 * reads items by position.
 */
package com.zalrito.components.profiletab.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.models.profile.widget.ICProfileSmallWidget

class ProfileSmallWidgetsAdapter(
    val items: List<ICProfileSmallWidget>,
    val isTablet: Boolean,
    val callback: ProfileSmallWidgetsCallback?
) : RecyclerView.Adapter<ProfileSmallWidgetViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            ProfileSmallWidgetViewHolder =
        ProfileSmallWidgetViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.li_profile_small_widget,
                parent,
                false
            ), isTablet
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ProfileSmallWidgetViewHolder, position: Int) =
        holder.bind(items[position])

    fun refreshWidget(atIndex: Int) {
        // Makes RecyclerView run bind again for this position, which fills the price text once the
        // consumable details can be found.
        notifyItemChanged(atIndex)
    }
}
