/*
 * Shows a profile field's interests as a horizontal list that snaps page by page, with a page
 * indicator and a title that follows the visible page. bind keeps the interest list in title.tag,
 * and the scroll listener added in init reads that tag whenever scrolling stops. The listener
 * finds the snapped item's position and shows that interest's titleView.
 */
package com.zalrito.components.profiletab.editor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chahinem.pageindicator.PageIndicator
import com.zalrito.R
import com.zalrito.callback.ProfileFieldListener
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.pojo.ICInterest
import com.zalrito.shared.pojo.ICProfileField

class InterestsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val title = view.findViewById<TextView>(R.id.tv_interests_title)
    private val list = view.findViewById<RecyclerView>(R.id.rv_interests)
    private val indicator = view.findViewById<PageIndicator>(R.id.vp_interests_indicator)

    private val snapHelper: PagerSnapHelper

    init {
        list.layoutManager = WrapLinearLayoutManager(list.context, RecyclerView.HORIZONTAL, false)
        snapHelper = PagerSnapHelper()

        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // The title is updated only once scrolling settles, using the snap helper's
                // current view to get the page position. For example, position 2 in a 3-item list
                // shows the third interest's title, and a position past the end of the list leaves
                // the title unchanged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapView = snapHelper.findSnapView(list.layoutManager)
                    val position = list.layoutManager!!.getPosition(snapView!!)
                    if (title.tag is List<*>) {
                        (title.tag as List<ICInterest>).let {
                            if (it.size > position) {
                                title.text = it[position].titleView
                            }
                        }
                    }
                }
            }
        })
    }

    fun bind(field: ICProfileField, listener: ProfileFieldListener) {
        title.tag = field.interestsFields
        // bind needs at least one interest, since index 0 fills the title before any scrolling.
        title.text = field.interestsFields[0].titleView

        val adapter = EditMemberInterestsListAdapter(
            field.interestsFields,
            listener
        )
        list.adapter = adapter

        snapHelper.attachToRecyclerView(list)
        indicator.attachTo(list)

        // A single interest leaves nothing to page through, so the indicator is hidden.
        if (field.interestsFields.size > 1) {
            indicator.visibility = View.VISIBLE
        } else {
            indicator.visibility = View.GONE
        }
    }
}
