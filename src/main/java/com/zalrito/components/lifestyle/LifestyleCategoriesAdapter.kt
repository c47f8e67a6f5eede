/*
 * Shows lifestyle groups as a vertical list. Each row holds a group title and the group's items,
 * laid out in a left-aligned flow by a nested `LifestyleCategoryAdapter`. Only the first row can
 * show the header and description. Selection callbacks from the nested adapter gain the group's id
 * before reaching `itemSelector`, so the caller receives item id, group id and the selected flag.
 * `itemSelectionValid` is passed down to each nested adapter unchanged.
 */
package com.zalrito.components.lifestyle

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.lifestyles.ICLifestyleGroup
import com.zalrito.utils.UiUtils
import com.xiaofeng.flowlayoutmanager.Alignment
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager

class LifestyleCategoriesAdapter(
    private var items: ArrayList<ICLifestyleGroup>,
    private val headerText: String?,
    private val descriptionText: String?,
    val itemSelector: ((Int, Int, Boolean) -> Unit),
    val itemSelectionValid: (() -> Boolean),
    val analyzer: AnalyzerTool,
) :
    RecyclerView.Adapter<LifestyleCategoriesAdapter.LifestyleCategoryViewHolder>() {

    /**
     * Replaces the list reference and rebinds every row, with no per-item diffing.
     */
    fun refresh(lifestyles: ArrayList<ICLifestyleGroup>) {
        items = lifestyles
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): LifestyleCategoryViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.li_lifestyle_category, parent, false)
        val viewHolder = LifestyleCategoryViewHolder(view)

        return viewHolder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: LifestyleCategoryViewHolder, position: Int) {
        // Only position 0 gets the header and description. Every other row passes nulls, which
        // hides them.
        if (position == 0) {
            holder.bind(items[position], headerText, descriptionText)
        } else {
            holder.bind(items[position], null, null)
        }
    }

    inner class LifestyleCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val headerTextView = view.findViewById<TextView>(R.id.tv_category_header)
        private val descriptionTextView = view.findViewById<TextView>(R.id.tv_category_description)
        private val titleTextView = view.findViewById<TextView>(R.id.tv_category_title)
        private val itemsRecyclerView = view.findViewById<RecyclerView>(R.id.rv_lifestyle_items)

        /**
         * Runs once per holder. Adding the decoration in `bind` would stack another spacing
         * decoration on every rebind.
         */
        init {
            val layoutManager = FlowLayoutManager().apply {
                setAlignment(Alignment.LEFT)
                setAutoMeasureEnabled(true)
            }
            itemsRecyclerView.layoutManager = layoutManager

            // Converts 10dp to pixels for item spacing. For example, at density 3.0 this gives
            // 30px.
            val dividerInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                itemView.resources.displayMetrics
            ).toInt()

            itemsRecyclerView.addItemDecoration(LifestyleItemDecorator(dividerInPixels))
        }

        fun bind(item: ICLifestyleGroup, header: String?, description: String?) {
            // Both texts must be non-blank, or both views are hidden. Hiding here also clears the
            // header from a recycled row that once showed position 0.
            if (header.isNullOrBlank() || description.isNullOrBlank()) {
                headerTextView.makeGone()
                descriptionTextView.makeGone()
            } else {
                headerTextView.text = header
                headerTextView.makeVisible()
                // The description is parsed as HTML, while the header is set as plain text.
                descriptionTextView.text = UiUtils.fromHtml(description)
                descriptionTextView.makeVisible()
            }

            titleTextView.text = item.title
            // A new nested adapter is created on each bind. Its lambda captures this group's
            // `item.id`, which becomes the second argument passed to `itemSelector`.
            itemsRecyclerView.adapter = LifestyleCategoryAdapter(
                item.items,
                { selectedId, selection ->
                    itemSelector(selectedId, item.id, selection)
                },
                itemSelectionValid
            )
        }
    }
}
