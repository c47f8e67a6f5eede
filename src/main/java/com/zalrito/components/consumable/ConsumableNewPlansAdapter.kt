/*
 * Shows consumable bundles in a RecyclerView, using a full-width single-bundle row when there is
 * exactly one plan and one-third-width cards otherwise. On every bind the adapter scans all plans
 * for the one with the smallest quantity and passes it to the holder, which uses it as the
 * baseline for the discount text. The selection lives in selectedIndex. select() sets it from a
 * plan id and rebinds every row, and each holder then applies the selected styling and fades the
 * top badge in or out. Clicks go from each row's frame to the listener passed in, and the bound
 * bundle is stored in the frame's tag.
 */
package com.zalrito.components.consumable

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.components.membership.manager.MembershipPlansManager
import com.zalrito.extensions.consumablePricePerItem
import com.zalrito.extensions.consumablePricePerItemFormatted
import com.zalrito.extensions.priceRatioComparedTo
import com.zalrito.shared.extensions.view.makeInvisible
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.consumable.ICConsumableBundle
import com.zalrito.utils.UiUtils2

class ConsumableNewPlansAdapter(private val plans: List<ICConsumableBundle>,
                                private val isTablet: Boolean,
                                private val itemClickListener: View.OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ConsumablePlansGenericAdapter {

    /**
     * -1 means nothing is selected; select() also leaves -1 when no plan has the given id.
     */
    private var selectedIndex = -1

    override fun getItemCount(): Int {
        return plans.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // itemCount equals plans.size and viewType is ignored, so every row in one list uses the
        // same holder kind.
        if (itemCount == 1) {
            val li = LayoutInflater.from(parent.context).inflate(R.layout.li_consumable_single_bundle, parent, false)
            return SingleBundleViewHolder(li, itemClickListener)
        }

        val li = LayoutInflater.from(parent.context).inflate(R.layout.li_consumable_bundle_new, parent, false)
        return BundleViewHolder(li, isTablet, itemClickListener, plans.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = plans[position]
        // If there are at least two items in the list, get the smallest item, if there is only one, use it instead
        var smallestItem: ICConsumableBundle? = null
        // Walks the whole list to find the lowest quantity; ties keep the earliest plan. For
        // example, quantities 5, 10, 3 give the plan with 3. An empty list leaves smallestItem
        // null.
        val iterator = plans.iterator()
        if (iterator.hasNext()) {
            var smallestQuantity = iterator.next().apply { smallestItem = this }.quantity
            if (iterator.hasNext()) {
                while (iterator.hasNext()) {
                    val current = iterator.next()
                    if (smallestQuantity > current.quantity) {
                        smallestQuantity = current.quantity
                        smallestItem = current
                    }
                }
            }
        }

        // Any other holder type is left unbound.
        if (holder is BundleViewHolder) {
            holder.bind(item, smallestItem, selectedIndex == position)
        } else if (holder is SingleBundleViewHolder) {
            holder.bind(item, smallestItem, selectedIndex == position)
        }
    }

    /**
     * Card row whose width is fixed once in init from the screen width, so a width change takes
     * effect only for newly created holders.
     */
    inner class BundleViewHolder(view: View, isTablet: Boolean, clickListener: View.OnClickListener, totalCount: Int) : RecyclerView.ViewHolder(view) {
        private val quantity = view.findViewById<TextView>(R.id.tv_quantity)
        val name = view.findViewById<TextView>(R.id.tv_name)
        private val itemPrice = view.findViewById<TextView>(R.id.tv_item_price)
        private val discount = view.findViewById<TextView>(R.id.tv_discount)
        val top = view.findViewById<TextView>(R.id.tv_top)
        val frame = view.findViewById<View>(R.id.v_frame)

        init {
            val params = itemView.layoutParams

            // Determine the appropriate items width
            var itemWidth: Int = if (isTablet) {
                // On tablets, items are currently being placed inside the letterbox margins - determine the appropriate width
                val screenWidth = itemView.context.resources.displayMetrics.widthPixels
                // getDimension returns a float; the two letterbox margins are summed before
                // truncating to Int.
                val margins = (2 * itemView.context.resources.getDimension(R.dimen.letterbox_margin)).toInt()
                screenWidth - margins
            } else {
                itemView.resources.displayMetrics.widthPixels
            }

            // If the list has more than three items, make the items slightly narrower
            if (plans.size > 3) {
                itemWidth -= 5
            }

            // Remove the margins and divide by three
            itemWidth -= itemView.resources.getDimensionPixelSize(R.dimen.new_general_half_margin) * 2
            // Evaluates left to right as one half margin, so three half margins are removed in
            // total. With a width of 1080 and a half margin of 16: 1080 - 32 - 16 = 1032, giving
            // cards of 344; with more than three plans 1075 - 48 = 1027, giving 342 after integer
            // division.
            itemWidth -= itemView.resources.getDimensionPixelSize(R.dimen.new_general_half_margin) * 2 / 2

            // Set the appropriate width
            params.width = itemWidth / 3
            itemView.layoutParams = params

            // Set the top badge
            top.visibility = View.VISIBLE
            // The badge stays laid out but transparent, so bind only has to animate alpha to show
            // or hide it.
            top.alpha = 0f
            // The listener sits on the frame, whose tag is set to the bundle in bind, so a click
            // handler can read the clicked bundle from the view.
            frame.setOnClickListener(clickListener)
        }

        fun bind(bundle: ICConsumableBundle, smallestBundle: ICConsumableBundle?, selected: Boolean) {
            quantity.text = bundle.quantity.toString()
            name.text = bundle.label

            // Configure the discount bubble
            discount.text = ""
            // The text is cleared first because holders are recycled; the branches below may leave
            // it empty, for example for the smallest bundle itself.
            discount.isSelected = selected
            if (bundle.hasDiscount()) {
                // Visibility follows hasDiscount alone, even when the text below stays empty.
                discount.makeVisible()
            } else {
                discount.makeInvisible()
            }

            // Configure the top badge
            top.text = bundle.topBadgeText()
            top.setTextColor(bundle.topBadgeTextColor())
            top.background = UiUtils2.setupSolidBackgroundDrawable(top.context, bundle.topBadgeColor(), false, 10f)

            // Show the badge only if the item is selected
            if (selected) {
                // The badge fades to 1 only for a selected row whose bundle has a badge; every
                // other case fades it to 0 over 200 ms, including on rebinds.
                if (bundle.hasTopBadge()) {
                    top.animate().alpha(1f).setDuration(200).start()
                } else {
                    top.animate().alpha(0f).setDuration(200).start()
                }
            } else {
                top.animate().alpha(0f).setDuration(200).start()
            }

            // Set the item tag
            frame.tag = bundle

            // Calculate prices, if they are available
            val product = MembershipPlansManager.instance.findConsumable(bundle.id)
            // When no store product matches the bundle id, the raw bundle.price string fills the
            // label instead of a computed per-item price.
            if (product != null) {
                // Calculate item price
                val itemPriceAmount = product.consumablePricePerItem(bundle.quantity)
                val itemPriceFormatted = product.consumablePricePerItemFormatted(bundle.quantity)

                itemPrice.text = bundle.priceLabel.replace("%price%", itemPriceFormatted)

                // Calculate the discount compared to the smallest bundle
                if (bundle.getDiscountText().orEmpty().contains("%discount%")) {
                    if (smallestBundle != null && bundle.id != smallestBundle.id) {
                        MembershipPlansManager.instance.findConsumable(smallestBundle.id)?.let {
                            // The smallest bundle's product compares its own quantity with this
                            // bundle's per-item amount; the result is inserted without a percent
                            // sign here.
                            val smallestBundlePriceRatio = it.priceRatioComparedTo(smallestBundle.quantity, itemPriceAmount)
                            discount.text = bundle.getDiscountText().orEmpty().replace("%discount%", "$smallestBundlePriceRatio")
                        }
                    }
                } else {
                    discount.text = bundle.getDiscountText().orEmpty()
                }
            } else {
                itemPrice.text = bundle.priceLabel.replace("%price%", bundle.price)
            }

            // Color the item frame
            frame.isSelected = selected
        }
    }

    /**
     * Row used when the list holds exactly one plan, sized to the screen width minus two half
     * margins. For example, 1080 - 2 * 16 = 1048. There is no tablet branch.
     */
    inner class SingleBundleViewHolder(view: View, clickListener: View.OnClickListener) : RecyclerView.ViewHolder(view) {
        val frame = view.findViewById<View>(R.id.v_frame)
        val quantityAndPrice = view.findViewById<TextView>(R.id.tv_quantity_and_price)
        val discount = view.findViewById<TextView>(R.id.tv_discount)
        val top = view.findViewById<TextView>(R.id.tv_top)

        init {
            val params = itemView.layoutParams

            // Determine the appropriate items width
            var itemWidth: Int = itemView.resources.displayMetrics.widthPixels

            // Remove the margins
            itemWidth -= itemView.resources.getDimensionPixelSize(R.dimen.new_general_half_margin) * 2

            // Set the appropriate width
            params.width = itemWidth
            itemView.layoutParams = params

            // Set the top badge
            top.visibility = View.VISIBLE
            top.alpha = 0f
            frame.setOnClickListener(clickListener)
        }

        fun bind(bundle: ICConsumableBundle, smallestBundle: ICConsumableBundle?, selected: Boolean) {
            // Cleared for reuse; it stays empty only if nothing below sets it.
            quantityAndPrice.text = ""

            // Configure the discount bubble
            discount.text = ""
            discount.isSelected = selected
            if (bundle.hasDiscount()) {
                discount.makeVisible()
            } else {
                discount.makeInvisible()
            }

            // Configure the top badge
            top.text = bundle.topBadgeText()
            top.setTextColor(bundle.topBadgeTextColor())
            top.background = UiUtils2.setupSolidBackgroundDrawable(top.context, bundle.topBadgeColor(), false, 10f)

            // Show the badge only if the item is selected
            if (selected) {
                if (bundle.hasTopBadge()) {
                    top.animate().alpha(1f).setDuration(200).start()
                } else {
                    top.animate().alpha(0f).setDuration(200).start()
                }
            } else {
                top.animate().alpha(0f).setDuration(200).start()
            }

            // Set the item tag
            frame.tag = bundle

            // Calculate prices, if they are available
            val product = MembershipPlansManager.instance.findConsumable(bundle.id)
            if (product != null) {
                // Calculate item price
                val itemPriceAmount = product.consumablePricePerItem(bundle.quantity)
                // The extra false argument is the only difference from the card's formatting call.
                val itemPriceFormatted = product.consumablePricePerItemFormatted(bundle.quantity, false)

                quantityAndPrice.text = bundle.priceLabel.replace("%price%", itemPriceFormatted)

                // Calculate the discount compared to the smallest bundle
                if (bundle.getDiscountText().orEmpty().contains("%discount%")) {
                    // Because this holder is used only for a single plan, smallestBundle is that
                    // same plan, so a %discount% placeholder leaves the discount text empty.
                    if (smallestBundle != null && bundle.id != smallestBundle.id) {
                        MembershipPlansManager.instance.findConsumable(smallestBundle.id)?.let {
                            val smallestBundlePriceRatio = it.priceRatioComparedTo(smallestBundle.quantity, itemPriceAmount)
                            // Unlike the card holder, a percent sign is appended after the ratio.
                            discount.text = bundle.getDiscountText().orEmpty().replace("%discount%", "${smallestBundlePriceRatio}%")
                        }
                    }
                } else {
                    discount.text = bundle.getDiscountText().orEmpty()
                }
            } else {
                quantityAndPrice.text = bundle.priceLabel.replace("%price%", bundle.price)
            }

            // Color the item frame
            frame.isSelected = selected
        }
    }

    override fun selected(): ICConsumableBundle? {
        // Returns null while selectedIndex is -1, that is, before any select() call or after one
        // whose id matched no plan.
        return if (selectedIndex >= 0 && selectedIndex <= plans.size) plans[selectedIndex] else null
    }

    override fun plans(): List<ICConsumableBundle> = plans

    override fun select(plan: ICConsumableBundle) {
        // Plans are matched by id rather than by object equality.
        selectedIndex = plans.indexOfFirst { it.id == plan.id }
        // Rebinds every row so the previously selected row also loses its badge and selected
        // styling.
        notifyDataSetChanged()
    }
}
