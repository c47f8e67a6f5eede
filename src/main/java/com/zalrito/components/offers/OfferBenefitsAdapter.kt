/*
 * Shows a fixed list of bullet items in a RecyclerView, one li_offer_benefit row per item. Each
 * row's tv_text shows the item's text after conversion by UiUtils.fromHtml.
 */
package com.zalrito.components.offers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.models.offers.ICBulletItem
import com.zalrito.utils.UiUtils

class OfferBenefitsAdapter(private val items: List<ICBulletItem>) :
    RecyclerView.Adapter<OfferBenefitsAdapter.OfferBenefitViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferBenefitViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.li_offer_benefit, parent, false)
        return OfferBenefitViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: OfferBenefitViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class OfferBenefitViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder and reused on every rebind.
         */
        private val textView: TextView = view.findViewById(R.id.tv_text)

        fun bind(item: ICBulletItem) {
            textView.text = UiUtils.fromHtml(item.text)
        }
    }
}
