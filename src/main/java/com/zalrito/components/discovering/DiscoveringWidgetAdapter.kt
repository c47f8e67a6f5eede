/*
 * Turns a list of discovering widget cards into RecyclerView rows whose layout and view holder
 * depend on the `format` string, with an optional trailing "more" row. `getItemCount` decides
 * whether that extra row exists, `getItemViewType` marks any position past the cards as More,
 * `onCreateViewHolder` inflates the matching layout, and `onBindViewHolder` casts the holder back
 * and feeds it a card or the `more` text. `onCreateViewHolder` and `onBindViewHolder` must pick
 * the same holder class for a format, or the bind step silently does nothing.
 */
package com.zalrito.components.discovering

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.pojo.ICCommentPopup
import com.zalrito.shared.pojo.ICDiscoveringWidgetCard

class DiscoveringWidgetAdapter(val cards: List<ICDiscoveringWidgetCard>,
                               val format: String?,
                               val more: String?,
                               val background: String?,
                               val isTablet: Boolean,
                               private val commentPopup: ICCommentPopup?,
                               val clickListener: View.OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    override fun getItemCount(): Int {
        // The "cards" format never shows a trailing "more" item
        if (format == "cards") {
            return cards.size
        }
        // Example: 4 cards with a non-null `more` give 5 rows, and position 4 is the "more" row.
        return if (more != null) cards.size + 1 else cards.size
    }

    private enum class Type { Card, More }

    override fun getItemViewType(position: Int): Int {
        // Works only because `getItemCount` adds at most one row beyond the cards, so the single
        // position past the list is the "more" row.
        return if (position >= cards.size) Type.More.ordinal else Type.Card.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Checked before the format switch, so the trailing row gets its own layout whatever the
        // format is.
        if (viewType == Type.More.ordinal) {
            val view = inflater.inflate(R.layout.li_discovering_widget_more, parent, false)
            return FullWidgetMoreHolder(view, format, isTablet, clickListener)
        }

        // A null format, or any value not listed below, falls through to the full item layout at
        // the end.
        if (format != null) {
            when (format) {
                "list" -> {
                    val view = inflater.inflate(R.layout.li_discovering_widget_list_item, parent, false)
                    return FullWidgetCardHolder(view, format, isTablet, background, clickListener)
                }
                "circles" -> {
                    val view = inflater.inflate(R.layout.li_discovering_widget_new_card_item, parent, false)
                    return TripWidgetUserViewHolder(view, clickListener)
                }
                "squares" -> {
                    val view = inflater.inflate(R.layout.li_discovering_widget_new_spots_item, parent, false)
                    return SpotWidgetViewHolder(view, format, clickListener)
                }
                "grid" -> {
                    val view = inflater.inflate(R.layout.li_discovering_widget_new_spots_item, parent, false)
                    return SpotWidgetViewHolder(view, format, clickListener)
                }
                "cards" -> {
                    val view = inflater.inflate(R.layout.li_trip_widget_item, parent, false)
                    return TripWidgetViewHolder(view, clickListener)
                }
            }
        }

        val view = inflater.inflate(R.layout.li_discovering_widget_full_item, parent, false)
        return FullWidgetCardHolder(view, format, isTablet, background, clickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            position >= cards.size -> {
                // Safe casts mean a holder of an unexpected class is left unbound rather than
                // throwing.
                val viewHolder = holder as? FullWidgetMoreHolder
                viewHolder?.bind(more)
            }

            else -> when (format) {
                "circles" -> {
                    val viewHolder = holder as? TripWidgetUserViewHolder
                    viewHolder?.bind(cards[position])
                }

                "cards" -> {
                    val viewHolder = holder as? TripWidgetViewHolder
                    viewHolder?.bind(cards[position])
                }

                "squares", "grid" -> {
                    val viewHolder = holder as? SpotWidgetViewHolder
                    viewHolder?.bind(cards[position], commentPopup)
                }

                else -> {
                    val viewHolder = holder as? FullWidgetCardHolder
                    viewHolder?.bind(cards[position], commentPopup)
                }
            }
        }
    }
}
