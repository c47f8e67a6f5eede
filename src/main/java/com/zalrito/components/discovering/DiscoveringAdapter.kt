/*
 * Shows a mixed discovering list in a RecyclerView. Each DiscoveringAdapterItem gets a view type
 * from which of its fields is set, and a holder of that type is inflated and bound to that field.
 * Click listeners read the tapped view's tag and pass its action and title to
 * DeepLink.handleDeepLink. updateItems replaces the adapter's own list in place, and swapFavorite
 * edits cards inside the first row's widget.
 */
package com.zalrito.components.discovering

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.deeplinking.DeepLink
import com.zalrito.shared.pojo.ICDiscoveringNavigationItem
import com.zalrito.shared.pojo.ICDiscoveringWidget
import com.zalrito.shared.pojo.ICDiscoveringWidgetCard

class DiscoveringAdapter(
        val items: ArrayList<DiscoveringAdapterItem>,
        val isTablet: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The order of the checks settles ties. An item with both a header and a card is a Header, and
     * one with a non-blank title and a card is a Title. An item with none of the first five fields
     * set falls to Widget, so it must carry a widget, or the !! in binding throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position].header != null -> Type.Header.ordinal
            items[position].navigation != null -> Type.Navigation.ordinal
            !items[position].title.isNullOrBlank() -> Type.Title.ordinal
            items[position].card != null -> Type.Card.ordinal
            items[position].grid != null -> Type.Grid.ordinal
            else -> Type.Widget.ordinal
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * View types are enum ordinals, so these branches must match getItemViewType. Any value not
     * listed here gets the full widget holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            Type.Header.ordinal -> HeaderViewHolder(layoutInflater.inflate(
                    R.layout.li_discovering_header,
                    parent,
                    false))

            Type.Navigation.ordinal -> NavigationViewHolder(layoutInflater.inflate(
                    R.layout.li_discovering_navigation_list,
                    parent,
                    false),
                    isTablet,
                    View.OnClickListener {
                        // The holder must tag the clicked view with its item. If the tag is
                        // missing or of another type, the as? cast yields null and the click does
                        // nothing.
                        val navigation = it.tag as? ICDiscoveringNavigationItem
                        navigation?.let { item ->
                            DeepLink.handleDeepLink(item.action, item.title)
                        }
                    })

            Type.Title.ordinal -> SingleWidgetTitleHolder(layoutInflater.inflate(
                    R.layout.li_discovering_widget_title,
                    parent,
                    false))

            Type.Card.ordinal -> TripWidgetViewHolder(layoutInflater.inflate(
                    R.layout.li_trip_widget_item,
                    parent,
                    false),
                    View.OnClickListener {
                        val widget = it.tag as? ICDiscoveringWidgetCard
                        widget?.let { ICWidgetCard ->
                            DeepLink.handleDeepLink(ICWidgetCard.action, ICWidgetCard.title)
                        }
                    })

            Type.Grid.ordinal -> SpotWidgetViewHolder(layoutInflater.inflate(
                    R.layout.li_discovering_widget_new_spots_item,
                    parent,
                    false),
                    "grid",
                    View.OnClickListener {
                        val widget = it.tag as? ICDiscoveringWidgetCard
                        widget?.let { ICWidgetCard ->
                            DeepLink.handleDeepLink(ICWidgetCard.action, ICWidgetCard.title)
                        }
                    })

            else -> WidgetHolder(layoutInflater.inflate(
                    R.layout.li_discovering_widget_full,
                    parent,
                    false),
                    isTablet,
                    View.OnClickListener {
                        // A full widget opens a link only when its action is non-null, while cards
                        // pass their action as is.
                        val widget = it.tag as? ICDiscoveringWidget
                        widget?.let { ICWidget ->
                            ICWidget.action?.let { action -> DeepLink.handleDeepLink(action, ICWidget.title) }
                        }
                    })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding picks its branch by holder class and reads the same field that getItemViewType
        // tested. That is why the !! on header, navigation, title and widget holds for rows routed
        // there.
        when (holder) {
            is HeaderViewHolder -> holder.bind(items[position].header!!)
            is NavigationViewHolder -> holder.bind(items[position].navigation!!)
            is SingleWidgetTitleHolder -> holder.bind(items[position].title!!)
            is FullWidgetCardHolder -> items[position].card?.let { card ->
                holder.bind(card, items[position].commentPopup)
            } ?: items[position].grid?.let { grid ->
                holder.bind(grid, items[position].commentPopup)
            }
            is TripWidgetViewHolder -> items[position].card?.let { card ->
                holder.bind(card)
            }
            is SpotWidgetViewHolder -> items[position].grid?.let { grid ->
                holder.bind(grid, items[position].commentPopup)
            }
            is WidgetHolder -> holder.bind(items[position].widget!!)
        }
    }

    /**
     * Copies the new rows into the existing list rather than swapping the reference, then redraws
     * every row because no diff is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: ArrayList<DiscoveringAdapterItem>) {
        this.items.clear()
        this.items.addAll(items)
        this.notifyDataSetChanged()
    }

    /**
     * Returns true at the first row with a header. hasNavigation and hasTitle follow the same
     * pattern, using the tests from getItemViewType.
     */
    fun hasHeader(): Boolean {
        if (items.isEmpty()) return false
        for (item in items) {
            if (item.header != null) return true
        }
        return false
    }

    fun hasNavigation(): Boolean {
        if (items.isEmpty()) return false
        for (item in items) {
            if (item.navigation != null) return true
        }
        return false
    }

    fun hasTitle(): Boolean {
        if (items.isEmpty()) return false
        for (item in items) {
            if (!item.title.isNullOrBlank()) return true
        }
        return false
    }

    /**
     * Only cards in the first row's widget are searched. A card whose favorite is 1 is switched to
     * false, and a null or any other value is switched to true. A null id matches cards whose id
     * is null, and each match refreshes row 0.
     */
    fun swapFavorite(id: String?) {
        if (items.isNotEmpty()) {
            items[0].widget?.let { widget ->
                widget.cards?.let { cards ->
                    for (card in cards) {
                        if (card.id == id) {
                            // Toggle the favorite state of the matching card
                            card.swapFavoriteTo(card.favorite?.equals(1) != true)
                            // Force at least one item to update
                            notifyItemChanged(0)
                        }
                    }
                }
            }
        }
    }

    /**
     * The ordinals act as view type ids, so reordering these constants changes the ids.
     */
    enum class Type {
        Header,
        Navigation,
        Widget,
        Card,
        Grid,
        Title
    }
}
