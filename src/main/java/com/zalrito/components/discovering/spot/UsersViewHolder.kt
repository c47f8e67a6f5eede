/*
 * Binds a spot-details widget to a row that holds an optional title and a horizontal list of
 * members. setupWith runs on each bind. It resets the list's decoration, layout manager and scroll
 * listener so that a reused holder does not stack them, and then installs a new adapter. A scroll
 * listener moves a separate thumb view to mirror the list's horizontal position. Tapping a member
 * opens that member's deep link.
 */
package com.zalrito.components.discovering.spot

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.components.home.WidgetSmallCardsDecorator
import com.zalrito.deeplinking.DeepLink
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICSpotDetailsWidget

class UsersViewHolder(view: View, clickListener: View.OnClickListener?) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.tv_title)
    private val list: RecyclerView = view.findViewById(R.id.rv_users)
    private val progressContainer: View = itemView.findViewById(R.id.progressContainer)
    private val spacing = itemView.context.resources.getDimensionPixelSize(R.dimen.home_widget_small_cards_spacing)
    private val scrollThumb: View = itemView.findViewById(R.id.scrollThumb)
    private val scrollbarWidth: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.scrollbar_width)
    private val scrollbarThumbWidth = itemView.context.resources.getDimensionPixelSize(R.dimen.scrollbar_thumb_width)

    init {
        title.setOnClickListener(clickListener)
        itemView.setBackgroundColor(0)
    }

    fun setupWith(widget: ICSpotDetailsWidget?) {
        if (widget == null) return

        // The title's click listener gets the widget through this tag.
        title.tag = widget

        widget.title?.let {
            title.visibility = View.VISIBLE
            title.text = it
        } ?: run { title.visibility = View.GONE }

        // Holders are reused, so the decoration added by an earlier bind is removed first;
        // otherwise the spacing would grow with every bind.
        if (list.itemDecorationCount > 0) list.removeItemDecorationAt(0)

        progressContainer.makeVisible()

        list.layoutManager = WrapLinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        list.addItemDecoration(WidgetSmallCardsDecorator(spacing))
        // Clearing the old listeners first keeps one scroll listener per bind.
        list.clearOnScrollListeners()
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Moves the custom scrollbar thumb in proportion to the horizontal scroll position
                val scrolledX: Int = recyclerView.computeHorizontalScrollOffset()
                // Every item is assumed to have the width of the first visible child; if no child
                // is laid out yet, the thumb stays where it is.
                val childWidth = recyclerView.getChildAt(0)?.measuredWidth ?: return
                val itemCount = recyclerView.adapter?.itemCount ?: 0
                // For example, with 100 px items, 5 items, 10 px spacing and a 300 px list: 500 +
                // 40 − 300 = 240 px of scroll range.
                val maxScroll = childWidth * itemCount + spacing * (itemCount - 1) - recyclerView.measuredWidth
                if (maxScroll <= 0) {
                    scrollThumb.translationX = 0f
                    return
                }

                // The thumb travels the track width minus the thumb width. With a 60 px track, a
                // 20 px thumb and 120 of 240 px scrolled, it moves 40 × 0.5 = 20 px.
                val percentage = (scrollbarWidth - scrollbarThumbWidth) * (scrolledX.toFloat() / maxScroll)
                scrollThumb.translationX = percentage
            }
        })

        val adapter = SpotWidgetUsersAdapter(widget.list) {
            val member = it.tag as? ICMember
            if (member != null) {
                // The likes payload is added as a query parameter only when it has non-blank text.
                val queryParam = if (!member.likesEventPayload.isNullOrBlank()) "?likes-event-payload=${member.likesEventPayload}" else ""
                DeepLink.handleDeepLink("zalrito://user/${member.id}$queryParam")
            }
        }
        list.adapter = adapter
    }
}
