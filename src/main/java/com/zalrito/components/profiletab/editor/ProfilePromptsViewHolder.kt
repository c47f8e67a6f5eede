/*
 * Shows a horizontal, page-snapping carousel of profile prompts in one list row, along with a
 * title, an optional description and a page indicator. The constructor sets up the layout manager,
 * the spacing decoration and the snap helper once for each holder. Each bind builds a new adapter
 * from the prompt items and attaches a new ItemTouchHelper driven by ProfilePromptMoveCallback. It
 * then ties the indicator to the list. Edits made in the adapter are passed to the optional
 * listener as a field and value pair.
 */
package com.zalrito.components.profiletab.editor

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.chahinem.pageindicator.PageIndicator
import com.zalrito.R
import com.zalrito.callback.ProfileFieldListener
import com.zalrito.components.editor.profileprompts.EditProfilePromptsAdapter
import com.zalrito.components.editor.profileprompts.EditProfilePromptsItemDecorator
import com.zalrito.components.editor.profileprompts.ProfilePromptMoveCallback
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.editprofile.ICProfilePrompts

class ProfilePromptsViewHolder(view: View, val listener: ProfileFieldListener?) : RecyclerView.ViewHolder(view) {

    private val title = itemView.findViewById<TextView>(R.id.tv_title)
    private val text = itemView.findViewById<TextView>(R.id.tv_text)
    private val prompts = itemView.findViewById<RecyclerView>(R.id.rv_prompts)
    private val indicator = itemView.findViewById<PageIndicator>(R.id.pi_prompts)
    /**
     * Holds the helper from the previous bind so it can be detached before a new one is attached;
     * otherwise a recycled holder would pile several helpers onto the same RecyclerView.
     */
    private var touchHelper: ItemTouchHelper? = null

    init {
        prompts.layoutManager = WrapLinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        prompts.addItemDecoration(
            EditProfilePromptsItemDecorator(
                view.context.resources.getDimensionPixelSize(
                    R.dimen.general_half_margin_v5
                )
            )
        )

        val snapHelper =
            PagerSnapHelper()
        // PagerSnapHelper throws if the RecyclerView already has a fling listener, so the helper
        // is attached here once rather than on every bind.
        snapHelper.attachToRecyclerView(prompts)
    }

    fun bind(profilePrompts: ICProfilePrompts, highlighted: List<String>) {
        title.text = profilePrompts.title
        // Null and blank text both hide the description; the text is still assigned below, so a
        // hidden view can hold a blank value.
        if (profilePrompts.text == null || profilePrompts.text.isNullOrBlank()) {
            text.makeGone()
        } else {
            text.makeVisible()
        }
        text.text = profilePrompts.text
        // Sorting by a Boolean puts items with a null sheet first, because false sorts before
        // true; the sort is stable, so [A(sheet), B(null), C(null)] becomes [B, C, A].
        val sortedItems = profilePrompts.items.sortedBy { it.sheet != null }
        text.setTextColor(ContextCompat.getColor(text.context, R.color.colorGreyDark))
        val adapter = EditProfilePromptsAdapter(sortedItems, highlighted) { field, value ->
            listener?.editProfilePrompt(field, value)
        }
        val callback = ProfilePromptMoveCallback(adapter)
        // Detaches the previous bind's helper; the safe call skips this on the first bind, when
        // none exists yet.
        touchHelper?.attachToRecyclerView(null)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(prompts)
        touchHelper = itemTouchHelper
        prompts.adapter = adapter
        indicator.attachTo(prompts)
    }
}
