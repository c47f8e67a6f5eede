/*
 * Shows lifestyle items as rows that can be selected, with each title in a normal or a bold text
 * view depending on whether the row is selected. A tap flips a row's selected state only if the
 * row is already selected or itemSelectionValid returns true. The new state and the item id then
 * go out through itemSelector. The adapter never writes into item.selected, and bind rebuilds each
 * row from that flag, so callers must update the list for a change to last through a rebind.
 */
package com.zalrito.components.lifestyle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.extensions.view.makeInvisible
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.lifestyles.ICLifestyleItem

class LifestyleCategoryAdapter(val items: ArrayList<ICLifestyleItem>,
                               private val itemSelector: (Int, Boolean) -> Unit,
                               private val itemSelectionValid: () -> Boolean)
    : RecyclerView.Adapter<LifestyleCategoryAdapter.LifestyleItemViewHolder>() {
    companion object {
        const val showMoreLimit = 6
    }

    inner class LifestyleItemViewHolder(view : View) : RecyclerView.ViewHolder(view) {
        private val normalTextView: TextView = view.findViewById(R.id.tv_title_normal)
        private val boldTextView: TextView = view.findViewById(R.id.tv_title_bold)

        init {
            itemView.setOnClickListener {
                // Deselecting needs no check, while selecting a new row needs itemSelectionValid
                // to agree; when it refuses, the tap does nothing.
                if (it.isSelected || itemSelectionValid()) {
                    it.isSelected = !it.isSelected
                    onItemSelectionChanged()

                    val tag = it.tag
                    if (tag is ICLifestyleItem) {
                        itemSelector(tag.id, it.isSelected)
                    }
                }
            }
        }

        fun bind(item: ICLifestyleItem) {
            // The listener is created once per holder but holders are reused, so the current item
            // travels in the tag and is read back at click time.
            itemView.tag = item
            itemView.isEnabled = !item.disabled
            // Disabled items are shown at 15% opacity, and because the view is disabled, taps do
            // not reach the click listener.
            itemView.alpha = if (item.disabled) 0.15f else 1f

            normalTextView.text = item.title
            boldTextView.text = item.title

            itemView.isSelected = item.selected
            onItemSelectionChanged()
        }

        /**
         * Both text views hold the same title, and the view's selected state decides which one is
         * visible.
         */
        private fun onItemSelectionChanged() {
            if (itemView.isSelected) {
                boldTextView.makeVisible()
                normalTextView.makeInvisible()
            } else {
                boldTextView.makeInvisible()
                normalTextView.makeVisible()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifestyleItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.li_lifestyle_item, parent, false)
        return LifestyleItemViewHolder(v)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LifestyleItemViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
