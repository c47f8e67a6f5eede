/*
 * Shows trip details as a list: an optional title, an optional description, then the non-null
 * widgets, built once from the response. getItemViewType chooses a row kind, onCreateViewHolder
 * inflates its layout and onBindViewHolder fills text or widget rows; widget taps pass the
 * widget's action to DeepLink.
 */
package com.zalrito.components.discovering.trip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.components.discovering.WidgetHolder
import com.zalrito.deeplinking.DeepLink
import com.zalrito.shared.pojo.ICDiscoveringWidget
import com.zalrito.shared.pojo.ICTripDetailsResponse

class TripDetailsAdapter(details: ICTripDetailsResponse, val isTablet: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var TYPE_TITLE: Int = 0
    private val TYPE_DESCRIPTION: Int = 1
    private val TYPE_WIDGET: Int = 2

    // Title and description first, followed by the widgets
    private val data: List<Any> = listOfNotNull(details.title, details.description) + details.widgets.filterNotNull()

    /**
     * Position 0 is a title only when one was given; with no title but a description, data[0] is
     * the description and gets TYPE_DESCRIPTION.
     */
    private val hasTitle: Boolean = details.title != null

    override fun getItemViewType(position: Int): Int {
        // Apart from the title row, any String is the description; widgets are never Strings, so every
        // other row renders as a widget.
        return if (position == 0 && hasTitle) TYPE_TITLE else if (data[position] is String) TYPE_DESCRIPTION else TYPE_WIDGET
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        if (viewType == TYPE_TITLE) {
            val view = inflater.inflate(R.layout.li_trip_title, parent, false)
            return TextViewHolder(view)
        } else if (viewType == TYPE_DESCRIPTION) {
            val view = inflater.inflate(R.layout.li_trip_description, parent, false)
            return TextViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.li_discovering_widget_full, parent, false)
            // Nothing happens unless the tapped view's tag is an ICDiscoveringWidget with a
            // non-null action; the widget title is passed along with the deep link.
            return WidgetHolder(view, isTablet, clickListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    (v?.tag as? ICDiscoveringWidget)?.let { widget ->
                        widget.action?.let { action ->
                            DeepLink.handleDeepLink(action, widget.title)
                        }
                    }
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Holder kind follows the view type, so text rows get the row's string and widget rows are
     * cast to ICDiscoveringWidget.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TextViewHolder) {
            holder.setupWith(data[position].toString())
        } else if (holder is WidgetHolder) {
            holder.bind(data[position] as ICDiscoveringWidget)
        }
    }

    /**
     * data never changes, so this only redraws every row, picking up changes made to the existing
     * objects.
     */
    fun updateItems() {
        notifyDataSetChanged()
    }
}
