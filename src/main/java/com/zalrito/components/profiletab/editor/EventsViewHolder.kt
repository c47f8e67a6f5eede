/*
 * Shows a profile field's events as a horizontal list that snaps page by page, with a page
 * indicator under it. The button and title above the list are taken from the first event. The
 * constructor sets up the layout manager, the spacing decoration and the button's click handler
 * once, and bind then supplies the adapter and data for each field. The button keeps the first
 * event's URL in its tag, and the click handler reads it back to open a deep link.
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

class EventsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    private val action = view.findViewById<Button>(R.id.bt_action)
    private val title = view.findViewById<TextView>(R.id.tv_events)
    private val list = view.findViewById<RecyclerView>(R.id.rv_events)
    private val indicator = view.findViewById<PageIndicator>(R.id.vp_events_indicator)

    private val snapHelper: PagerSnapHelper

    init {
        list.layoutManager = WrapLinearLayoutManager(list.context, RecyclerView.HORIZONTAL, false)
        snapHelper = PagerSnapHelper()
        val marginInPixels = list.context.resources.getDimensionPixelSize(R.dimen.general_half_margin)
        val decorator = WallWigetButtonDecorator(marginInPixels)
        list.addItemDecoration(decorator)

        // The URL comes from the tag set in bind. A missing or non-String tag falls back to an
        // empty string instead of failing the cast.
        action.setOnClickListener {
            DeepLink.handleDeepLink(it.tag as? String ?: "")
        }
    }

    fun bind(field: ICProfileField, width: Int) {
        // bind needs field.events to be non-empty, because first() throws on an empty list. The
        // button and title always show the first event, whichever page is visible.
        val event = field.events.first()

        action.tag = event.url
        action.text = event.name
        title.text = event.title

        val adapter = MemberEventsListAdapter(field.events, width, MemberEventsListAdapter.ListType.EVENT, true)
        list.adapter = adapter

        // The snap helper and indicator are hooked up after the new adapter is set, so the
        // indicator counts this field's events.
        snapHelper.attachToRecyclerView(list)
        indicator.attachTo(list)

        // A single event leaves nothing to page through: for example, 3 events show the indicator
        // and 1 event hides it.
        if (field.events.size > 1) {
            indicator.visibility = View.VISIBLE
        } else {
            indicator.visibility = View.GONE
        }
    }
}
