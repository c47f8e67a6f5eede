/*
 * Holds the title and optional text views of one benefit row and fills them from a slide,
 * rendering the slide text as HTML through UiUtils.
 */
package com.zalrito.components.membership

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.pojo.ICSlide
import com.zalrito.utils.UiUtils

class BenefitViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  val title: TextView = view.findViewById(R.id.tv_title)
  /**
   * Nullable because findViewById returns null when the inflated layout lacks this view; bind then
   * skips the text.
   */
  val text: TextView? = view.findViewById(R.id.tv_text)

  fun bind(slide: ICSlide) {
    title.text = slide.title
    text?.text = UiUtils.fromHtml(slide.text)
  }
}
