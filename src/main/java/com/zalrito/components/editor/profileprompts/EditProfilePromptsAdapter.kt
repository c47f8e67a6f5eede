/*
 * Shows a list of profile prompts: filled prompts open an edit/replace sheet, and empty prompts
 * ask the listener to add one. The adapter gives every view holder the shared listener and
 * highlights a row when its name is in the highlighted list. Each holder keeps its bound field in
 * the background view's tag, and the click handler reads it back, so a click reaches the listener
 * only after bind has run. movePrompt reorders the backing list in place and then reports the
 * move.
 */
package com.zalrito.components.editor.profileprompts

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICProfileField
import java.util.Collections

/**
 * The listener gets (field, false) for edit, (field, true) for replace, and (null, false) for an
 * empty prompt.
 */
class EditProfilePromptsAdapter(private val items: List<ICProfileField>, private val highlighted: List<String>, private val itemClickListener: ((prompt: ICProfileField?, replace: Boolean) -> Unit)?) : RecyclerView.Adapter<EditProfilePromptsAdapter.EditProfilesPromptItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditProfilesPromptItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.li_edit_profile_prompt_item, parent, false)
        return EditProfilesPromptItemViewHolder(view, itemClickListener)
    }

    override fun onBindViewHolder(holder: EditProfilesPromptItemViewHolder, position: Int) {
        // Highlighting matches by name, so every row whose name is listed is highlighted,
        // duplicates included.
        holder.bind(items[position], highlighted.contains(items[position].name))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Moves one item by adjacent swaps so the rows in between shift by one, as notifyItemMoved
     * reports; e.g. from 1 to 3 swaps (1,2) then (2,3), leaving old item 1 at 3 and old items 2
     * and 3 at 1 and 2.
     */
    fun movePrompt(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else if (toPosition + 1 <= fromPosition) {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Only filled prompts, those with a sheet, may be dragged.
     */
    fun canDragItem(atPosition: Int): Boolean {
        return items[atPosition].sheet != null
    }

    class EditProfilesPromptItemViewHolder(itemView: View, itemClickListener: ((prompt: ICProfileField?, replace: Boolean) -> Unit)?) : RecyclerView.ViewHolder(itemView) {

        private val title = itemView.findViewById<TextView>(R.id.tv_title)
        private val text = itemView.findViewById<TextView>(R.id.tv_text)
        private val action = itemView.findViewById<ImageButton>(R.id.ib_action)
        private val background = itemView.findViewById<View>(R.id.v_background)

        init {
            // Row width is the screen width minus the margin dimension on each side.
            val width = itemView.resources.displayMetrics.widthPixels - itemView.resources.getDimensionPixelSize(R.dimen.general_margin_v5) * 2
            itemView.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The action button forwards to the background, so both share one click path.
            action.setOnClickListener { background.performClick() }
            background.setOnClickListener { pv ->
                val field = pv.tag as? ICProfileField
                if (field != null) {
                    if (field.sheet != null) {
                        val sheet = field.sheet
                        // Sheet options: edit, replace, cancel
                        val items = arrayOf(sheet!!.edit, sheet.replace, sheet.cancel)
                        val builder = AlertDialog.Builder(pv.context, R.style.ProfilePromptSheetTheme)
                        // onSheetItemSelected maps the chosen index by its position in the items
                        // array, so that order must stay in step with it.
                        val dialog = builder.setTitle(sheet.title)
                                .setItems(items) { dialog, which -> onSheetItemSelected(itemClickListener, field, dialog, which) }
                                .create()
                        dialog.show()
                    } else {
                        itemClickListener?.invoke(null, false)
                    }
                }
            }
        }

        fun bind(profilePrompt: ICProfileField, highlighted: Boolean) {
            title.text = profilePrompt.label
            text.text = profilePrompt.value
            // Both branches set every view property, so a recycled holder never keeps the previous
            // row's look.
            if (profilePrompt.sheet == null) {
                val color = ContextCompat.getColor(title.context, R.color.colorGreyDark)
                title.setTextColor(color)
                text.setTextColor(color)
                text.makeGone()
                if (highlighted) {
                    background.background = ContextCompat.getDrawable(background.context, R.drawable.bg_edit_profile_prompt_border_blue)
                } else {
                    background.background = ContextCompat.getDrawable(background.context, R.drawable.bg_edit_profile_prompt_border_black)
                }
                action.setBackgroundResource(R.drawable.primary_circle)
                action.setImageResource(R.drawable.ic_add_photo)

            } else {
                val color = ContextCompat.getColor(title.context, R.color.colorWhite)
                title.setTextColor(color)
                text.setTextColor(color)
                text.makeVisible()
                background.background = ContextCompat.getDrawable(background.context, R.drawable.bg_edit_profile_prompt_filled)
                action.setBackgroundResource(R.drawable.white_circle)
                action.setImageResource(R.drawable.ic_edit_profile)
            }

            // Set after styling so the click handler sees the most recently bound field.
            background.tag = profilePrompt
        }

        companion object {

            private fun onSheetItemSelected(itemClickListener: ((prompt: ICProfileField?, replace: Boolean) -> Unit)?, field: ICProfileField, dialog: DialogInterface, which: Int) {
                // Index 2, cancel, invokes nothing; every choice dismisses the dialog.
                when (which) {
                    0 -> itemClickListener?.invoke(field, false)
                    1 -> itemClickListener?.invoke(field, true)
                }
                dialog.dismiss()
            }
        }
    }
}
