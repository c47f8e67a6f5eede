/*
 * Renders membership plans as cards sized to fit three across the available width, and tracks one
 * selected plan by its index. Callers pick a plan with select and read it back with selected. Both
 * select and setHighestPlanPrice rebind every row, so each bind sees the current selection and
 * highest price. Each card fills its price and discount text from the plan's templates, using
 * pricing found through MembershipPlansManager. All cards share one click listener on their frame,
 * and each frame's tag holds its plan.
 */
package com.zalrito.components.membership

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
import com.zalrito.extensions.processed
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICMembershipPlan

class MembershipPlansAdapter(
  val plans: List<ICMembershipPlan>,
  val isTablet: Boolean,
  val itemClickListener: View.OnClickListener
) : RecyclerView.Adapter<MembershipPlansAdapter.PlanViewHolder>() {

  /**
   * A value of -1 means nothing is selected; it is also what indexOfFirst returns when no plan
   * matches.
   */
  private var selectedIndex: Int = -1
  /**
   * Passed into every price and discount template, and only setHighestPlanPrice changes it.
   */
  var highestPrice: Double = 0.0
    private set

  override fun getItemCount(): Int = plans.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder =
    LayoutInflater.from(parent.context).inflate(R.layout.li_membership_plan_new, parent, false).let {
      PlanViewHolder(it, isTablet, itemClickListener)
    }

  override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
    holder.bind(plans[position], selectedIndex == position)
  }

  /**
   * Matches on the plan field rather than object identity, then rebinds all rows. Returns true
   * when the new index equals the old one, for example when the already selected plan is picked
   * again, or when an unknown plan is picked while nothing is selected (both -1).
   */
  fun select(plan: ICMembershipPlan): Boolean {
    val oldIndex = selectedIndex
    selectedIndex = plans.indexOfFirst { it.plan == plan.plan }
    notifyDataSetChanged()
    return (selectedIndex == oldIndex)
  }

  fun selected(): ICMembershipPlan? {
    // A negative index means no selection, so null is returned.
    if (selectedIndex < 0 || selectedIndex > plans.size) return null
    return plans[selectedIndex]
  }

  /**
   * Rebinds all rows because every visible price string depends on this value.
   */
  fun setHighestPlanPrice(price: Double) {
    this.highestPrice = price
    notifyDataSetChanged()
  }

  inner class PlanViewHolder(
    view: View,
    isTablet: Boolean,
    clickListener: View.OnClickListener
  ) : RecyclerView.ViewHolder(view) {
    val frame: View = view.findViewById(R.id.v_frame)
    val duration: TextView = view.findViewById(R.id.tv_duration)
    val durationName: TextView = view.findViewById(R.id.tv_duration_name)
    val discount: TextView = view.findViewById(R.id.tv_discount)
    val price: TextView = view.findViewById(R.id.tv_price)
    val badge: TextView = view.findViewById(R.id.tv_badge)

    init {
      itemView.layoutParams.apply {
        // On tablets the letterbox margin is removed from both sides before the width is split.
        val deviceWidth = if (isTablet) {
          itemView.context.resources.displayMetrics.widthPixels - (itemView.context.resources.getDimension(R.dimen.letterbox_margin) * 2).toInt()
        } else {
          itemView.resources.displayMetrics.widthPixels
        }
        val width = if (plans.size > 3) deviceWidth - 5 else deviceWidth
        // Three cards share the width minus three margins. With 1080 px and a 24 px margin, (1080
        // - 48 - 24) / 3 gives 336 px. With more than three plans, 5 px are taken off the width
        // first.
        this.width = (width - itemView.resources.getDimensionPixelSize(R.dimen.general_three_quarters_margin) * 2 - (itemView.resources.getDimensionPixelSize(R.dimen.general_three_quarters_margin) * 2) / 2) / 3
        itemView.layoutParams = this
      }

      // Kept visible but transparent so bind can fade it with alpha animations instead of toggling
      // its visibility.
      badge.visibility = View.VISIBLE
      badge.alpha = 0f

      frame.setOnClickListener(clickListener)
    }

    fun bind(plan: ICMembershipPlan, selected: Boolean) {
      // Without a matching entry from MembershipPlansManager, the price shows a placeholder and
      // the discount keeps whatever text the holder last had.
      MembershipPlansManager.instance.find(plan.plan)?.let {
        val priceValue = it.firstPriceValue()
        val currency = it.firstCurrencyCode()
        val billingPeriod = it.firstBillingPeriod()
        price.text = plan.priceTemplate?.processed(priceValue, 0.0, currency, plan.duration, plan.durationLabel() ?: "", billingPeriod, highestPrice)
        discount.text = plan.discountLabel?.processed(priceValue, 0.0, currency, plan.duration, plan.durationLabel() ?: "", billingPeriod, highestPrice)
      } ?: run {
        price.text = "loading..."
      }

      frame.tag = plan

      duration.text = plan.duration.toString()
      durationName.text = plan.durationLabel()

      discount.isSelected = selected

      if (plan.hasDiscount()) {
        discount.makeVisible()
      } else {
        discount.makeGone()
      }

      (badge.background as? GradientDrawable)?.setColor(plan.topBadgeColor())
      badge.setTextColor(plan.topBadgeTextColor())
      badge.text = plan.topBadgeLabel()

      // The badge fades in over 200 ms only for the selected plan and only when it has label text;
      // in every other case it fades out.
      if (selected && !badge.text.isNullOrBlank()) {
        badge.animate().alpha(1f).setDuration(200).start()
      } else {
        badge.animate().alpha(0f).setDuration(200).start()
      }

      frame.isSelected = selected
    }
  }
}
