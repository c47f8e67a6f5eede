/*
 * Shows prompt categories as tabs. The selected flag lives on the category objects themselves and
 * is changed in place, so whoever holds the same list sees the new selection. Tapping a tab first
 * moves the selection to the tapped category and redraws the two affected rows, then forwards the
 * category to itemClickListener. bind marks active categories with a check icon, using the light
 * variant when the tab is selected and the dark one when it is not.
 */
package com.zalrito.components.editor.profileprompts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.models.editprofile.ICProfilePromptCategory

class ChooseProfilePromptsTabsAdapter(
    private val items: List<ICProfilePromptCategory>,
    private val itemClickListener: ((ICProfilePromptCategory?) -> Unit)?
) : RecyclerView.Adapter<ChooseProfilePromptsTabsAdapter.TabItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabItemViewHolder {
        return TabItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.li_profile_prompt_tab, parent, false)) {
            // A null category, from a missing tag, skips the selection update but is still passed
            // on to the listener.
            if (it != null) {
                highlightCategory(it)
            }
            itemClickListener?.invoke(it)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TabItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    private fun highlightCategory(category: ICProfilePromptCategory) {
        // Stays 0 when no item is selected, so row 0 is the one redrawn as the old selection.
        var selectedIndex = 0
        for (i in 0 until items.size) {
            if (items[i].selected == true) {
                selectedIndex = i
                // Only the first selected item found is cleared.
                items[i].selected = false
                break
            }
        }

        var newIndex = 0
        for (i in 0 until items.size) {
            // Every item whose id matches is marked selected. If none matches, newIndex stays 0.
            // Example: the selection is at 2 and tab 4 is tapped, so 2 is cleared, 4 is set, and
            // rows 4 and 2 are redrawn.
            if (items[i].id == category.id) {
                newIndex = i
                items[i].selected = true
            }
        }

        // Tapping the tab that is already selected clears and then sets the same flag, so no
        // redraw is needed.
        if (newIndex == selectedIndex) {
            return
        }

        notifyItemChanged(newIndex)
        notifyItemChanged(selectedIndex)
    }

    class TabItemViewHolder(
        itemView: View,
        itemClickListener: ((ICProfilePromptCategory?) -> Unit)?
    ) : RecyclerView.ViewHolder(itemView) {
        private val tab = itemView as TextView

        init {
            tab.setOnClickListener {
                itemClickListener?.invoke(it.tag as? ICProfilePromptCategory)
            }
        }

        fun bind(item: ICProfilePromptCategory) {
            itemView.tag = item
            tab.text = item.title
            // The flag is nullable, so only an explicit true counts as selected.
            tab.isSelected = item.selected == true
            
            if (item.active == true) {
                if (tab.isSelected) {
                    tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_profile_prompts, 0)
                } else {
                    tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_profile_prompts_dark, 0)
                }
            } else {
                // Inactive tabs get their drawable cleared so that a recycled view drops the check
                // icon left from an earlier item.
                tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }
}
