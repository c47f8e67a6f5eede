/*
 * Shows the large profile widgets and picks a holder class for each widget type. Items are first
 * filtered to the five known type strings. getItemViewType maps each item to its Type ordinal, and
 * onCreateViewHolder builds the holder for that ordinal from one shared layout. onBindViewHolder
 * then casts the holder back and binds the widget. Create and bind switch on the same ordinals, so
 * a new Type needs a case in both.
 */
package com.zalrito.components.profiletab.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.models.profile.widget.ICProfileWidget
import java.util.NoSuchElementException

class ProfileWidgetsAdapter(
    allItems: List<ICProfileWidget>,
    val isTablet: Boolean,
    val callback: ProfileWidgetsCallback?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Widgets whose type string is not one of Type's values are dropped, for example a widget
     * typed "banner". The match is exact and case-sensitive.
     */
    val items = allItems.filter { Type.entries.map { type -> type.value }.contains(it.type) }

    /**
     * View types are these ordinals. Reordering the entries changes the ints, but create and bind
     * stay consistent because both read the same ordinals.
     */
    enum class Type(val value: String) {
        MEMBERSHIP("membership"),
        INVITE("invite"),
        CONSUMABLE("consumable"),
        LIFESTYLES("lifestyles"),
        NETWORKS("networks")
    }

    override fun getItemViewType(position: Int): Int {
        for (v in Type.entries) {
            if (v.value == items[position].type) {
                return v.ordinal
            }
        }

        // Reached only for a type missing from Type, and the filter on items already removes
        // those.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        // INVITE and NETWORKS use ProfileInviteWidgetViewHolder. MEMBERSHIP, LIFESTYLES and any
        // other view type use ProfileMembershipWidgetViewHolder. All of them inflate the same
        // layout.
        return when (viewType) {
            Type.MEMBERSHIP.ordinal -> ProfileMembershipWidgetViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.li_profile_widget_membership,
                    parent,
                    false
                ), isTablet
            )

            Type.INVITE.ordinal -> ProfileInviteWidgetViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.li_profile_widget_membership,
                    parent,
                    false
                ), isTablet
            )

            Type.CONSUMABLE.ordinal -> ProfileConsumableWidgetViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.li_profile_widget_membership,
                    parent,
                    false
                ), isTablet
            )

            Type.NETWORKS.ordinal -> ProfileInviteWidgetViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.li_profile_widget_membership,
                    parent,
                    false
                ), isTablet
            )

            Type.LIFESTYLES.ordinal -> ProfileMembershipWidgetViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.li_profile_widget_membership,
                    parent,
                    false
                ), isTablet
            )

            else -> ProfileMembershipWidgetViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.li_profile_widget_membership,
                    parent,
                    false
                ), isTablet
            )
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reset on every bind because the else branch sets alpha to 0, and a recycled view would
        // otherwise stay hidden.
        holder.itemView.alpha = 1f
        when (getItemViewType(position)) {
            Type.MEMBERSHIP.ordinal -> {
                (holder as? ProfileMembershipWidgetViewHolder)?.also {
                    it.bind(items[position])
                }
            }

            Type.INVITE.ordinal -> {
                (holder as? ProfileInviteWidgetViewHolder)?.also {
                    it.bind(items[position])
                }
            }

            Type.CONSUMABLE.ordinal -> {
                (holder as? ProfileConsumableWidgetViewHolder)?.also {
                    it.bind(items[position])
                }
            }

            Type.NETWORKS.ordinal -> {
                (holder as? ProfileInviteWidgetViewHolder)?.also {
                    it.bind(items[position])
                }
            }

            Type.LIFESTYLES.ordinal -> {
                (holder as? ProfileMembershipWidgetViewHolder)?.also {
                    it.bind(items[position])
                }
            }

            else -> holder.itemView.alpha = 0f
        }

    }
}
