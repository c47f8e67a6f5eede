/*
 * Fills a list of profile menu entries, one TextView per row showing the entry's title. Tapping a
 * row passes the entry's action to DeepLink. bind stores the action in the view's tag, so the
 * click listener, set once per holder, always acts on whichever item was bound last.
 */
package com.zalrito.components.profiletab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.deeplinking.DeepLink
import com.zalrito.shared.models.profile.widget.ICProfileMenu

/**
 * Adapter for profile top menu items
 */
class ProfileTopMenuAdapter(
    val items: List<ICProfileMenu>
) : RecyclerView.Adapter<ProfileTopMenuAdapter.MenuViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        return MenuViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.li_profile_menu_tab,
                    parent,
                    false
                )
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * View holder for profile top menu items
     */
    class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The inflated layout root must itself be a TextView, or this cast throws when the holder
         * is created.
         */
        val title: TextView = view as TextView

        init {
            // The tag is read at click time, so a recycled holder uses its newest action; a null
            // or non-String tag makes the tap do nothing.
            title.setOnClickListener {
                (it.tag as? String)?.let { action ->
                    DeepLink.handleDeepLink(action)
                }
            }
        }

        fun bind(item: ICProfileMenu) {
            title.text = item.title
            title.tag = item.action
        }
    }
}
