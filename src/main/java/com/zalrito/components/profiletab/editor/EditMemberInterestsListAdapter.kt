/*
 * Shows each member interest as an editable prompt in a RecyclerView and reports answers to the
 * optional ProfileFieldListener. Each holder keeps the bound ICInterest in the text field's tag
 * keyed R.id.bt_action, while the unkeyed tag marks that the Done key has already reported the
 * value. The Done action, focus loss and text watcher work together so that one edit is reported
 * once and the stored item value is updated. They also keep the card style and the
 * remaining-character counter in line with the text.
 */
package com.zalrito.components.profiletab.editor

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.callback.ProfileFieldListener
import com.zalrito.shared.pojo.ICInterest
import java.util.Locale

/**
 * The class is used for all things regarding editing and managing the Member interests.
 *
 * @constructor
 *
 * @param items The list of items for members interests.
 * @param listener The listener tied to the object to interact with edits and updates and that sort of stuff.
 */
class EditMemberInterestsListAdapter(
    val items: List<ICInterest>,
    val listener: ProfileFieldListener?
) :
    RecyclerView.Adapter<EditMemberInterestsListAdapter.ItemViewHolder>() {

    /**
     * Holds the views of one interest and reports its edits to the listener.
     *
     * @constructor
     *
     * @param itemView The inflated item layout.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The container's background switches between the bordered style for blank answers and the
         * filled style for answered ones.
         */
        val group: ViewGroup = itemView.findViewById(R.id.vg_item)
        val titleTextView: TextView = itemView.findViewById(R.id.tv_title)
        val textEdit: EditText = itemView.findViewById(R.id.et_text)
        /**
         * Counts the characters left under the interest's limit and is shown only while the field
         * has focus.
         */
        val remaining: TextView = itemView.findViewById(R.id.tv_remaining)

        /**
         * Clearing focus here fires the focus listener with focus lost, which is why the Done path
         * sets its flag before calling this.
         */
        private fun hideKeyboard() {
            textEdit.clearFocus()
            val imm =
                textEdit.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager?
            imm?.hideSoftInputFromWindow(textEdit.windowToken, 0)
        }

        init {
            // On Done, the trimmed text is reported under the interest's name and the untrimmed
            // text is kept in item.value. The field is also marked as reported, so the focus loss
            // that follows does not report it a second time. Returning false leaves the default
            // editor action handling in place.
            textEdit.setOnEditorActionListener { v, a, e ->
                if (a == EditorInfo.IME_ACTION_DONE) {
                    val item = textEdit.getTag(R.id.bt_action) as? ICInterest

                    if (listener != null && item != null) {
                        // interpret the enter button has changed the value.
                        textEdit.tag = true

                        // Trimming drops every leading and trailing character up to and including
                        // the space, control characters included.
                        listener.profileFieldChanged(item.name, textEdit.text.toString().trim { it <= ' ' })
                        item.value = textEdit.text.toString()
                    }

                    hideKeyboard()
                }
                false
            }
            textEdit.setOnFocusChangeListener { v, f ->
                if (!f) {
                    val item = v.getTag(R.id.bt_action) as? ICInterest
                    // Reports on blur only when Done has not already done so (the flag is still
                    // null) and the text differs from the stored value; for example, blurring with
                    // unchanged text sends nothing.
                    if (item != null && textEdit.tag == null && listener != null && textEdit.text.toString() != item.value) {
                        listener.profileFieldChanged(item.name, textEdit.text.toString().trim { it <= ' ' })
                        item.value = textEdit.text.toString()
                    }

                    remaining.visibility = View.GONE
                } else {
                    textEdit.tag = null // will be set to true only when enter key is pressed.
                    remaining.visibility = View.VISIBLE
                }
            }
            textEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Restyles on every change, so the card turns filled as soon as a non-blank
                // character is typed and returns to bordered when the text is cleared.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s.isNullOrBlank()) {
                        group.setBackgroundResource(R.drawable.bg_edit_profile_prompt_border_black)
                        titleTextView.setTextColor(
                            ContextCompat.getColor(
                                titleTextView.context,
                                R.color.colorGreyDark
                            )
                        )
                    } else {
                        group.setBackgroundResource(R.drawable.bg_edit_profile_prompt_filled)
                        titleTextView.setTextColor(
                            ContextCompat.getColor(
                                titleTextView.context,
                                R.color.colorWhite
                            )
                        )
                    }
                }

                override fun afterTextChanged(s: Editable) {
                    val item = textEdit.getTag(R.id.bt_action) as? ICInterest

                    if (item != null) {
                        // For example, a limit of 150 with 40 characters typed shows 110; nothing
                        // is written while no interest is tagged.
                        remaining.text =
                            String.format(Locale.getDefault(), "%d", item.limit - s.length)
                    }
                }
            })
        }

        /**
         * Fills the views with the interest and shows how many characters remain within its limit.
         *
         * @param interest The interest question a member can answer
         */
        fun bind(interest: ICInterest) {
            titleTextView.text = interest.title

            // The length filter caps input at the limit, so typing cannot push the counter below
            // 0.
            textEdit.filters = arrayOf(InputFilter.LengthFilter(interest.limit))
            // setText runs the text watcher while the tag still holds the previously bound
            // interest, or none, so the counter it writes is replaced below.
            textEdit.setText(interest.value)
            textEdit.hint = interest.placeholder

            // The interest is stored under a key so it does not collide with the unkeyed Done flag
            // on the same view.
            textEdit.setTag(R.id.bt_action, interest)

            if (interest.value.isNullOrBlank()) {
                group.setBackgroundResource(R.drawable.bg_edit_profile_prompt_border_black)
                titleTextView.setTextColor(
                    ContextCompat.getColor(
                        titleTextView.context,
                        R.color.colorGreyDark
                    )
                )
            } else {
                group.setBackgroundResource(R.drawable.bg_edit_profile_prompt_filled)
                titleTextView.setTextColor(
                    ContextCompat.getColor(
                        titleTextView.context,
                        R.color.colorWhite
                    )
                )
            }

            // A null value leaves the full limit; otherwise, for example, a limit of 100 and the
            // value "hello" give 95.
            if (interest.value == null) {
                remaining.text = String.format(Locale.getDefault(), "%d", interest.limit)
            } else {
                remaining.text =
                    String.format(Locale.getDefault(), "%d", interest.limit - (interest.value?.length ?: 0))
            }
        }
    }

    /**
     * The view is inflated with attachToRoot false because RecyclerView attaches the item view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.li_edit_member_interest, parent, false)
        )
    }

    /**
     * Holders are recycled, so bind overwrites all view state, including the tagged interest that
     * the listeners read.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]

        holder.bind(item)
    }

    /**
     * The count follows the list given at construction, which this adapter never modifies.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
