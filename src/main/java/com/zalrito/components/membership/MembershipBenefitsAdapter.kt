/*
 * Shows a fixed list of slides as benefit rows, inflating one row layout per holder and handing
 * each slide to BenefitViewHolder.bind by its position.
 */
package com.zalrito.components.membership

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.pojo.ICSlide

class MembershipBenefitsAdapter(val slides: List<ICSlide>) : RecyclerView.Adapter<BenefitViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
    // Passing false leaves attaching to RecyclerView, which adds the row to the parent itself.
    LayoutInflater.from(parent.context).inflate(R.layout.li_membership_benefit_new, parent, false).let {
      return BenefitViewHolder(it)
    }
  }

  override fun getItemCount(): Int {
    return slides.size
  }

  override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
    holder.bind(slides[position])
  }
}
