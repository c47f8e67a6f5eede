/*
 * Shows a titled, horizontally scrolling list of users from a spot-details widget. The title
 * forwards clicks to a listener from the caller, which can read the bound widget back from the
 * title's tag. Each member in the list opens that user's deep link.
 */
package com.zalrito.components.discovering.event

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.components.discovering.spot.SpotWidgetUsersAdapter
import com.zalrito.deeplinking.DeepLink
import com.zalrito.helper.DiscoveringWidgetDecorator
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICSpotDetailsWidget

class UsersViewHolder (view: View, clickListener: View.OnClickListener): RecyclerView.ViewHolder(view) {

    private val title = view.findViewById<TextView>(R.id.tv_title)
    private val list = view.findViewById<RecyclerView>(R.id.rv_users)

    /**
     * The layout manager and decoration are added once here; adding the decoration in setupWith
     * would stack another one on every rebind.
     */
    init {
        title.setOnClickListener(clickListener)
        itemView.setBackgroundColor(Color.TRANSPARENT)

        list.layoutManager = WrapLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        list.addItemDecoration(
            DiscoveringWidgetDecorator(itemView.context.resources.getDimensionPixelSize(R.dimen.general_margin))
        )
    }

    fun setupWith(widget: ICSpotDetailsWidget?) {
        // A null widget returns early, so the previous title and list stay on screen.
        widget ?: return
        title.tag = widget

        // A null title hides the header, and a non-null one shows it again after a recycled holder
        // hid it.
        widget.title?.let {
            title.visibility = View.VISIBLE
            title.text = it
        } ?: run {
            title.visibility = View.GONE
        }

        list.adapter = SpotWidgetUsersAdapter(widget.list, View.OnClickListener {
            (it.tag as? ICMember)?.let { member ->
                DeepLink.handleDeepLink("zalrito://user/${member.id}")
            }
        })
    }

}
