/*
 * Renders one discovering widget: a title and a nested card list whose layout manager, decoration,
 * scrollbar and paging depend on widget.format. Each bind undoes what the previous bind set up on
 * the reused list (decoration, thumb scroll listener, snap helper) before adding the pieces for
 * the new format, then installs a fresh DiscoveringWidgetAdapter. Card clicks open the card's url
 * or action as a deep link; clicks on views tagged with a String are forwarded to the title, whose
 * listener gets the widget from the title's tag.
 */
package com.zalrito.components.discovering

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.chahinem.pageindicator.PageIndicator
import com.zalrito.R
import com.zalrito.components.discovering.spot.SpotSearchWidgetCardDecorator
import com.zalrito.components.home.WidgetSmallCardsDecorator
import com.zalrito.deeplinking.DeepLink
import com.zalrito.helper.DiscoveringWidgetDecorator
import com.zalrito.helper.DiscoveringWidgetListDecorator
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICDiscoveringWidget
import com.zalrito.shared.pojo.ICDiscoveringWidgetCard

class WidgetHolder(view: View, val isTablet: Boolean, clickListener: View.OnClickListener) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.tv_title)
    val list: RecyclerView = view.findViewById(R.id.rv_cards)
    private val progressContainer: View = itemView.findViewById(R.id.progressContainer)

    private val indicator: PageIndicator = view.findViewById(R.id.vp_cards_indicator)
    private val snapHelper: PagerSnapHelper = PagerSnapHelper()
    private val spacing: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.home_widget_small_cards_spacing)

    private val scrollThumb: View = itemView.findViewById(R.id.scrollThumb)
    private val scrollbarWidth: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.scrollbar_width)
    private val scrollbarThumbWidth: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.scrollbar_thumb_width)
    /**
     * Kept so the next bind can remove the "circles" listener; otherwise reused holders would
     * stack listeners on the list.
     */
    private var thumbScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Created once per holder so the "grid" case can remove this same instance before adding it
     * again.
     */
    private val spotSearchDecorator: SpotSearchWidgetCardDecorator = SpotSearchWidgetCardDecorator(itemView.context.resources.getDimensionPixelSize(R.dimen.wall_grid_spacing))

    init {
        title.setOnClickListener(clickListener)
        itemView.setBackgroundColor(Color.TRANSPARENT)
    }

    fun bind(widget: ICDiscoveringWidget) {
        // The title's click listener reads the widget from this tag; See more clicks reach it too
        // through performClick.
        title.tag = widget

        if (widget.title != null) {
            title.visibility = View.VISIBLE
            title.text = widget.title

        } else {
            title.visibility = View.GONE
        }
        title.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGreyDark))

        progressContainer.visibility = View.GONE
        thumbScrollListener?.let { list.removeOnScrollListener(it) }
        thumbScrollListener = null
        when (widget.format) {
            "squares" -> {
                // Each branch removes the decoration at index 0 before adding its own, so a list
                // that got one decoration per bind keeps exactly one.
                if (list.itemDecorationCount > 0)
                    list.removeItemDecorationAt(0)
                list.layoutManager = WrapLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                list.addItemDecoration(WidgetSmallCardsDecorator(spacing))
            }
            "grid" -> {
                if (list.itemDecorationCount > 0)
                    list.removeItemDecorationAt(0)
                // Removing the shared instance by reference too keeps it from being attached twice
                // when index 0 held another decoration.
                list.removeItemDecoration(spotSearchDecorator)
                list.layoutManager = GridLayoutManager(itemView.context, 2, GridLayoutManager.VERTICAL, false)
                list.addItemDecoration(spotSearchDecorator)
            }
            "list" -> {
                if (list.itemDecorationCount > 0)
                    list.removeItemDecorationAt(0)
                list.layoutManager = WrapLinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
                list.addItemDecoration(DiscoveringWidgetListDecorator(itemView.context.resources.getDimensionPixelSize(R.dimen.general_margin)))
            }
            "cards" -> {
                if (list.itemDecorationCount > 0)
                    list.removeItemDecorationAt(0)
                list.layoutManager = WrapLinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
                list.addItemDecoration(DiscoveringWidgetListDecorator(itemView.context.resources.getDimensionPixelSize(R.dimen.general_margin)))
            }
            "circles" -> {
                if (list.itemDecorationCount > 0)
                    list.removeItemDecorationAt(0)
                // Only "circles" shows the progress container, which was hidden above for every
                // format.
                progressContainer.makeVisible()
                list.layoutManager = WrapLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                list.addItemDecoration(WidgetSmallCardsDecorator(spacing))

                // Moves the scrollbar thumb in proportion to the horizontal scroll position
                val scrollListener = object : RecyclerView.OnScrollListener() {

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val offset = recyclerView.computeHorizontalScrollOffset()
                        val firstChild = recyclerView.getChildAt(0) ?: return
                        // Assumes every item has the first child's width; e.g. 5 items of 200 px,
                        // 10 px spacing and a 600 px list give 1000 + 40 - 600 = 440 px.
                        val maxRange = firstChild.measuredWidth * (recyclerView.adapter?.itemCount ?: 0) + spacing * ((recyclerView.adapter?.itemCount ?: 0) - 1) - recyclerView.measuredWidth
                        // Content that fits, or an empty adapter that makes maxRange negative,
                        // keeps the thumb at the start and avoids dividing by zero.
                        if (maxRange <= 0) {
                            scrollThumb.translationX = 0f
                            return
                        }
                        // The thumb travels the track width minus its own width; a 100 px track,
                        // 20 px thumb and offset 220 of 440 give 80 * 0.5 = 40 px.
                        val xTranslation = (scrollbarWidth - scrollbarThumbWidth) * (offset.toFloat() / maxRange)

                        scrollThumb.translationX = xTranslation
                    }
                }
                thumbScrollListener = scrollListener
                list.addOnScrollListener(scrollListener)
            }
            else -> {
                if (list.itemDecorationCount > 0)
                    list.removeItemDecorationAt(0)
                list.layoutManager = WrapLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                list.addItemDecoration(DiscoveringWidgetDecorator(itemView.context.resources.getDimensionPixelSize(R.dimen.general_margin)))
            }
        }

        val adapter = DiscoveringWidgetAdapter(widget.cards, widget.format, widget.more, widget.background, isTablet, widget.commentPopup) {

            // The adapter calls this with the clicked view; a card tag takes the deep link path,
            // and url wins over action when both are set.
            val card = it.tag as? ICDiscoveringWidgetCard
            var handled = false

            // Card click
            if (card != null) {
                card.url?.let { url ->
                    DeepLink.handleDeepLink(url, card.title)
                    handled = true

                } ?: run {
                    card.action?.let { action ->
                        DeepLink.handleDeepLink(action, card.title)
                        handled = true
                    }
                }
            }

            // See more click
            if (!handled) {
                // A String tag marks a See more view, so the click is forwarded to the title and
                // handled like a title click.
                val title = it.tag as? String
                if (title != null) {
                    this.title.performClick()
                }
            }
        }
        list.adapter = adapter

        // Only "full" pages one card at a time with the snap helper, and the indicator appears
        // only for more than one card.
        if (widget.format == "full") {
            snapHelper.attachToRecyclerView(list)
            indicator.attachTo(list)
            if (widget.cards.size > 1) {
                indicator.visibility = View.VISIBLE
            } else {
                indicator.visibility = View.GONE
            }

            val width = if (isTablet)
                itemView.context.resources.displayMetrics.widthPixels - (itemView.context.resources.getDimension(R.dimen.letterbox_margin) * 2).toInt()
            else itemView.context.resources.displayMetrics.widthPixels - (itemView.context.resources.getDimensionPixelSize(R.dimen.general_margin) * 2)

            val layoutParams = indicator.layoutParams as FrameLayout.LayoutParams
            // Puts the indicator at half the card width minus one general margin; e.g. a 1080 px
            // screen with 16 px margins gives width 1048 and topMargin 508.
            layoutParams.topMargin = width / 2 - itemView.context.resources.getDimensionPixelSize(R.dimen.general_margin)
            indicator.layoutParams = layoutParams
        } else {
            // Detaching matters because holders are reused: a list bound as "full" before would
            // otherwise keep snapping.
            snapHelper.attachToRecyclerView(null)
            indicator.visibility = View.GONE
        }
    }
}
