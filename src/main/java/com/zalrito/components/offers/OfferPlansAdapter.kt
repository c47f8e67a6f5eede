/*
 * Shows offer plans in a RecyclerView, either as a row of narrow cells or, when exactly one plan
 * is given, as one full-width cell. Each bind looks the plan up in MembershipPlansManager to fill
 * its price texts from the item's templates, and hides the cell with zero alpha while no match is
 * found. Selection is a single index kept by the adapter: select() sets it from a plan and rebinds
 * every row, and selected() reads it back. Clicks go to the caller's listener on each cell's
 * frame, whose tag holds the bound plan.
 */
package com.zalrito.components.offers

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.components.membership.manager.MembershipPlansManager
import com.zalrito.extensions.firstBillingPeriod
import com.zalrito.extensions.firstCurrencyCode
import com.zalrito.extensions.firstPriceValue
import com.zalrito.extensions.lastPriceValue
import com.zalrito.extensions.processed
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.offers.ICOfferPlan
import com.zalrito.utils.UiUtils

class OfferPlansAdapter(val plans: List<ICOfferPlan>, val isTablet: Boolean, private val itemClickListener: View.OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 means nothing is selected; select() also produces it when the given plan's id is not in
     * the list.
     */
    private var selectedIndex = -1

    override fun getItemCount() = plans.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // No view type is declared, so the layout depends on the whole list: with exactly one plan
        // that row uses the single-plan layout, otherwise every row uses the compact one, and
        // onBindViewHolder then dispatches on the holder class.
        if (itemCount == 1) return SinglePlanViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.li_offer_single_plan, parent, false), itemClickListener)
        return PlanViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.li_offer_plan, parent, false), isTablet, itemClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val plan = plans[position]
        if (holder is PlanViewHolder) holder.bind(plan, selectedIndex == position)
        else if (holder is SinglePlanViewHolder) holder.bind(plan, selectedIndex == position)
    }

    /**
     * Inner so that the width calculation can read the adapter's plan count.
     */
    inner class PlanViewHolder(view: View, isTablet: Boolean, clickListener: View.OnClickListener) : RecyclerView.ViewHolder(view) {
        val frame: View = view.findViewById(R.id.v_frame)
        val duration: TextView = view.findViewById(R.id.tv_duration)
        val discount: TextView = view.findViewById(R.id.tv_discount)
        val price: TextView = view.findViewById(R.id.tv_price)
        val badge: TextView = view.findViewById(R.id.tv_badge)
        val oldPrice: TextView = view.findViewById(R.id.tv_old_price)

        init {
            with(itemView.layoutParams) {
                // Tablets subtract the letterbox margin on both sides from the screen width;
                // phones use the full screen width.
                val width = if (isTablet) itemView.context.resources.displayMetrics.widthPixels - (itemView.context.resources.getDimension(R.dimen.letterbox_margin) * 2).toInt() else itemView.resources.displayMetrics.widthPixels
                // Three plan cells share the available width
                this.width = ((if (plans.size > 3) width - 5 else width) - itemView.resources.getDimensionPixelSize(R.dimen.general_three_quarters_margin) * 2 - itemView.resources.getDimensionPixelSize(R.dimen.general_three_quarters_margin) * 2 / 2) / 3
                // Reassigning the params applies the computed width; for a 1080 px phone, a 12 px
                // margin and three plans it is (1080 - 24 - 12) / 3 = 348 px.
                itemView.layoutParams = this
            }
            // The badge stays VISIBLE and keeps its layout space; bind shows or hides it only by
            // fading its alpha.
            badge.visibility = View.VISIBLE
            badge.alpha = 0f
            // The listener sits on the frame, not the whole row, and bind stores the plan in the
            // frame's tag.
            frame.setOnClickListener(clickListener)
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: ICOfferPlan, isSelected: Boolean) {
            // For a known plan, the price, discount and old-price texts come from the item's
            // templates filled with the first and last price values, currency, duration and
            // billing period, then parsed as HTML.
            MembershipPlansManager.instance.find(item.plan)?.let {
                itemView.alpha = 1f
                val firstPrice = it.firstPriceValue()
                val currentPriceValue = it.lastPriceValue()
                val currency = it.firstCurrencyCode()
                val period = it.firstBillingPeriod()
                price.text = UiUtils.fromHtml(item.priceTemplate?.processed(currentPriceValue, firstPrice, currency, item.duration, item.durationLabel ?: "", period, 0.0).toString())
                discount.text = UiUtils.fromHtml(item.discountLabel?.processed(currentPriceValue, firstPrice, currency, item.duration, item.durationLabel ?: "", period, 0.0).toString())
                oldPrice.text = UiUtils.fromHtml(item.oldPriceTemplate?.label?.processed(currentPriceValue, firstPrice, currency, item.duration, item.durationLabel ?: "", period, 0.0).toString())
            } ?: run {
                // An unknown plan leaves the cell in the layout but invisible, with blank
                // placeholder texts.
                itemView.alpha = 0f
                oldPrice.text = " "
                price.text = " "
            }
            frame.tag = item
            duration.text = "${item.duration} ${item.durationLabel}"
            discount.isSelected = isSelected
            // The discount label depends only on the plan having a discount, not on selection.
            if (item.hasDiscount()) discount.makeVisible() else discount.makeGone()
            (badge.background as? GradientDrawable?)?.setColor(item.topBadgeColor())
            badge.setTextColor(item.topBadgeTextColor())
            badge.text = item.topBadgeLabel()
            // The badge fades in over 200 ms only for the selected row with a non-blank label; a
            // null or blank label, or an unselected row, fades it out.
            if (isSelected) {
                badge.text?.let { txt ->
                    if (txt.isNotBlank()) badge.animate().alpha(1f).setDuration(200).start()
                    else badge.animate().alpha(0f).setDuration(200).start()
                } ?: badge.animate().alpha(0f).setDuration(200).start()
            } else badge.animate().alpha(0f).setDuration(200).start()
            // Selection shows only through the selected state of the frame and discount views; no
            // other per-row state is kept.
            frame.isSelected = isSelected
        }
    }

    inner class SinglePlanViewHolder(view: View, clickListener: View.OnClickListener) : RecyclerView.ViewHolder(view) {
        private val frame: View = view.findViewById(R.id.v_frame)
        private val durationAndPrice: TextView = view.findViewById(R.id.tv_duration_and_price)
        private val oldPrice: TextView = view.findViewById(R.id.tv_old_price)
        private val badge: TextView = view.findViewById(R.id.tv_badge)

        init {
            with(itemView.layoutParams) {
                // The single cell spans the screen width less a double margin on each side.
                width = itemView.resources.displayMetrics.widthPixels - itemView.resources.getDimensionPixelSize(R.dimen.general_double_margin) * 2
                itemView.layoutParams = this
            }
            // Here the badge carries the discount label and is toggled by visibility rather than
            // alpha.
            badge.makeGone()
            frame.setOnClickListener(clickListener)
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: ICOfferPlan, isSelected: Boolean) {
            MembershipPlansManager.instance.find(item.plan)?.let {
                itemView.alpha = 1f
                val price = it.firstPriceValue()
                val currentPriceValue = it.lastPriceValue()
                val currency = it.firstCurrencyCode()
                val period = it.firstBillingPeriod()
                durationAndPrice.text = UiUtils.fromHtml("${item.duration} ${item.durationLabel} - ${item.priceTemplate?.processed(currentPriceValue, price, currency, item.duration, item.durationLabel ?: "", period, 0.0)}")
                badge.text = UiUtils.fromHtml(item.discountLabel?.processed(currentPriceValue, price, currency, item.duration, item.durationLabel ?: "", period, 0.0).toString())
                oldPrice.text = UiUtils.fromHtml(item.oldPriceTemplate?.label?.processed(currentPriceValue, price, currency, item.duration, item.durationLabel ?: "", period, 0.0).toString())
            } ?: run {
                // Without a match the cell is hidden by alpha but still gets the duration text and
                // a loading placeholder.
                itemView.alpha = 0f
                durationAndPrice.text = "${item.duration} ${item.durationLabel}"
                oldPrice.text = "loading..."
            }
            frame.tag = item
            badge.isSelected = isSelected
            if (item.hasDiscount()) badge.makeVisible() else badge.makeGone()
            frame.isSelected = isSelected
        }
    }

    fun select(plan: ICOfferPlan) {
        // Matching is on the plan field, so another ICOfferPlan instance with the same plan value
        // selects the row; no match gives -1 and clears the selection.
        val planIndex = plans.indexOfFirst { it.plan == plan.plan }
        selectedIndex = planIndex
        // Every row is rebound because both the previously selected row and the new one must
        // update.
        notifyDataSetChanged()
    }

    /**
     * With no selection (-1) this returns null.
     */
    fun selected(): ICOfferPlan? = if (selectedIndex >= 0 && selectedIndex <= plans.size) plans[selectedIndex] else null
}
