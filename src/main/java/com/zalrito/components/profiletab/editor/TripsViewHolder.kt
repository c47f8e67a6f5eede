/*
 * Shows a horizontal, snapping carousel of a profile field's trips with a page indicator, plus a
 * title and an action button taken from the first trip. The button keeps the deep link in its tag,
 * so the click handler set once in init follows the link of the last bind.
 */
package com.zalrito.components.profiletab.editor

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.chahinem.pageindicator.PageIndicator
import com.zalrito.R
import com.zalrito.components.discoverscroll.MemberEventsListAdapter
import com.zalrito.deeplinking.DeepLink
import com.zalrito.helper.WallWigetButtonDecorator
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.pojo.ICProfileField

class TripsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.tv_trips)
    private val action: Button = view.findViewById(R.id.bt_action)
    private val list: RecyclerView = view.findViewById(R.id.rv_trips)
    private val indicator: PageIndicator = view.findViewById(R.id.vp_trips_indicator)
    private val snapHelper = PagerSnapHelper()

    init {
        list.layoutManager = WrapLinearLayoutManager(list.context, RecyclerView.HORIZONTAL, false)
        list.addItemDecoration(WallWigetButtonDecorator(list.context.resources.getDimensionPixelSize(R.dimen.general_half_margin)))
        // A button without a string tag passes an empty string.
        action.setOnClickListener { v -> DeepLink.handleDeepLink(v.tag as? String ?: "") }
    }

    fun bind(field: ICProfileField, width: Int) {
        // first() throws NoSuchElementException, so trips must hold at least one item.
        val deeplink = field.trips.first()

        action.tag = deeplink.url
        action.text = deeplink.name
        title.text = deeplink.title

        // A new adapter is built on every bind with the given width.
        val adapter = MemberEventsListAdapter(field.trips, width, MemberEventsListAdapter.ListType.TRIP, true)
        list.adapter = adapter
        snapHelper.attachToRecyclerView(list)
        indicator.attachTo(list)

        // The indicator is shown only when there is more than one trip to page through.
        if (field.trips.size > 1) {
            indicator.visibility = View.VISIBLE
        } else {
            indicator.visibility = View.GONE
        }
    }
}
