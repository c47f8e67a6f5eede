/*
 * Shows a field's spots as a horizontal, page-snapping carousel. The title and the action button
 * are taken from the first spot. The button's deep link is stored in its tag at bind time and read
 * back in the click handler. Each bind creates a new MemberEventsListAdapter sized by the width it
 * is given.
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

class SpotsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    private val action = view.findViewById<Button>(R.id.bt_action)
    private val title = view.findViewById<TextView>(R.id.tv_spots)
    private val list = view.findViewById<RecyclerView>(R.id.rv_spots)
    private val indicator = view.findViewById<PageIndicator>(R.id.vp_spots_indicator)
    private val snapHelper = PagerSnapHelper()

    init {
        list.layoutManager = WrapLinearLayoutManager(list.context, RecyclerView.HORIZONTAL, false)
        val decorator = WallWigetButtonDecorator(list.context.resources.getDimensionPixelSize(R.dimen.general_half_margin))
        list.addItemDecoration(decorator)
        action.setOnClickListener {
            // A missing or non-string tag becomes an empty string, which is still passed to
            // handleDeepLink.
            val link = it.tag as? String ?: ""
            DeepLink.handleDeepLink(link)
        }
    }

    fun bind(field: ICProfileField, width: Int){
        // first() throws on an empty list, so only fields with at least one spot may be bound.
        action.tag = field.spots.first().url
        action.text = field.spots.first().name
        title.text = field.spots.first().title
        val adapter = MemberEventsListAdapter(field.spots, width, MemberEventsListAdapter.ListType.SPOT, true)
        list.adapter = adapter
        // SnapHelper returns early when it is already attached to the same RecyclerView, so
        // repeating this on every rebind is harmless.
        snapHelper.attachToRecyclerView(list)
        indicator.attachTo(list)
        // The indicator is shown only when there is more than one page to swipe, for example two
        // spots; a single spot hides it.
        if(field.spots.size > 1){
            indicator.visibility = View.VISIBLE
        }else{
            indicator.visibility = View.GONE
        }

    }
}
