/*
 * Shows a filter's options in a RecyclerView with two kinds of row. Plain rows report a tap
 * straight to OptionCallback. Rows of type "text" open an input box and report the typed text when
 * its button is pressed. getItemCount, getItemViewType and onBindViewHolder all read options
 * through one lookup, either filter.options or the subset left by filter(text), so they always
 * agree. Whether the text row is open is kept in the adapter, not in the holder, so it survives
 * rebinding.
 */
package com.zalrito.components.selectlist

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.extensions.view.activateInput
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeInvisible
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICFilter
import com.zalrito.shared.pojo.ICFilterOption
import com.zalrito.utils.FontsManager
import com.zalrito.utils.UiUtils
import java.util.Locale

class RichSelectListAdapter(
        private val filter: ICFilter,
        private val highlightEmptyOption: Boolean,
        private val optionCallback: OptionCallback?,
        private val adjustUICallback: AdjustUICallback?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is null until filter(text) first runs. After that it holds the matching subset, or
     * every option again for empty text.
     */
    private var filteredOptions: List<ICFilterOption>? = null

    /**
     * Set when the text row is tapped and never cleared in this adapter.
     */
    private var isTextOptionSelected: Boolean = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder) {
            val filterOption = getFilterOption(position)
            if (holder is OptionViewHolder) {
                holder.setupWith(filterOption, filter, highlightEmptyOption)
            } else if (holder is TextViewHolder) {
                // This lambda becomes the title's click listener. It marks the row open, rebinds
                // this position so the input container shows, asks the host to scroll down, and
                // then focuses the input.
                holder.setupWith(filter, filterOption, isTextOptionSelected, {
                    isTextOptionSelected = true
                    notifyItemChanged(position)
                    adjustUICallback?.scrollToBottomRequired()
                    holder.activateTextInput()
                }, optionCallback)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val filterOption = getFilterOption(position)
        // Only the exact type "text" gets the input row; any other type, including null, is a
        // regular row.
        return if (filterOption.type == "text") {
            viewTypeText
        } else {
            viewTypeRegular
        }
    }

    /**
     * Falls back to filter.options only while filteredOptions is null.
     */
    private fun getFilterOption(position: Int) = filteredOptions?.get(position) ?: filter.options[position]

    override fun getItemCount(): Int {
        return filteredOptions?.size ?: filter.options.size
    }

    /**
     * type is the value returned by getItemViewType for the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (type == viewTypeText) {
            val view = layoutInflater.inflate(R.layout.li_select_list_text, parent, false)
            TextViewHolder(view)
        } else {
            val view = layoutInflater.inflate(R.layout.li_select_list, parent, false)
            // All regular rows share this listener. It reads the option from the tag set in
            // OptionViewHolder.setupWith and reports it with null text.
            val listener = View.OnClickListener {
                (it.tag as? ICFilterOption)?.let { filterOption ->
                    optionCallback?.optionSelected(filterOption, filter, null)
                }
            }

            OptionViewHolder(view, listener)
        }

    }

    class OptionViewHolder(view: View, clickListener: View.OnClickListener) : RecyclerView.ViewHolder(view) {

        private val optionNameTextView: TextView = view.findViewById(R.id.tv_name)

        init {
            optionNameTextView.setOnClickListener(clickListener)
        }

        fun setupWith(option: ICFilterOption, filter: ICFilter, highlightEmptyOption: Boolean) {
            // When highlightEmptyOption is set, a blank or "0" id is drawn as a muted placeholder.
            // Real options get the selector background and a bold or medium font depending on
            // selection. Without the flag, only the selection state and value text are set.
            if (highlightEmptyOption) {
                val label = option.label ?: option.value

                if (option.id.isNullOrBlank() || option.id == "0"){
                    optionNameTextView.setBackgroundResource(0)
                    optionNameTextView.isSelected = false
                    optionNameTextView.setTextColor(ContextCompat.getColor(optionNameTextView.context,R.color.colorGreyDark))
                    optionNameTextView.text = label
                    optionNameTextView.typeface = FontsManager.getInstance().getTypeface("cabinet-grotesk-bold.otf")
                } else {
                    optionNameTextView.setBackgroundResource(R.drawable.bg_new_list_selector)
                    // Selected means the id is in filter.values; null values means nothing is
                    // selected.
                    optionNameTextView.isSelected = filter.values?.contains(option.id) ?: false
                    optionNameTextView.setTextColor(ContextCompat.getColorStateList(optionNameTextView.context, R.color.tv_new_list_selector))
                    optionNameTextView.text = label
                    if (optionNameTextView.isSelected) {
                        optionNameTextView.typeface = FontsManager.getInstance().getTypeface("cabinet-grotesk-bold.otf")
                    } else {
                        optionNameTextView.typeface = FontsManager.getInstance().getTypeface("cabinet-grotesk-medium.otf")
                    }
                }
            } else {
                optionNameTextView.isSelected = filter.values?.contains(option.id) ?: false
                // This branch shows value, never label.
                optionNameTextView.text = option.value
            }
            optionNameTextView.tag = option
        }
    }

    /**
     * Row for a "text" option. It has a tappable title and a container holding an EditText, a
     * remaining-characters counter, an error line and an action button.
     */
    class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var optionNameTextView: TextView
        private lateinit var inputContainer: ViewGroup
        private lateinit var text: EditText
        private lateinit var remaining: TextView
        private lateinit var error: TextView
        private lateinit var action: Button

        /**
         * Total for the counter. For example, 40 typed characters show 90/130.
         */
        private val limit = 130

        init {
            optionNameTextView = view.findViewById(R.id.tv_name)
            inputContainer = view.findViewById(R.id.input_container)
            text = view.findViewById(R.id.et_text)
            remaining = view.findViewById(R.id.tv_remaining)
            error = view.findViewById(R.id.tv_error)
            action = view.findViewById(R.id.bt_action)

            text = view.findViewById(R.id.et_text)
            remaining = view.findViewById(R.id.tv_remaining)

            // Done clears focus and hides the keyboard. Returning false also leaves the action to
            // default handling.
            text.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard()
                }
                false
            }

            // The counter shows only while the input has focus.
            text.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    remaining.makeVisible()
                } else {
                    remaining.makeInvisible()
                }
            }

            text.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // The length counts untrimmed characters, so spaces also lower the counter.
                    val textLength = s.toString().length
                    val leftChars = limit - textLength
                    val remaining = String.format(Locale.getDefault(), "%d/%d", leftChars, limit)
                    this@TextViewHolder.remaining.text = remaining
                    // Any non-blank text enables the button, even if it is shorter than the 10
                    // characters isInputValid needs. The length is checked only on press.
                    if (isInputEmpty()) {
                        disableButton()
                    } else {
                        enableButton()
                    }

                    // Leaves an error state once the raw length reaches 10, without waiting for
                    // another press.
                    if (textLength >= 10) {
                        setNormalInputState()
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }
            })
        }

        /**
         * Valid means at least 10 characters after trimming, so leading and trailing spaces don't
         * count.
         */
        private fun isInputValid(): Boolean {
            val textInput = text.text.toString().trim()
            return textInput.length >= 10
        }

        fun isInputEmpty(): Boolean {
            return text.text.toString().isBlank()
        }

        /**
         * Replaces the counter with the error text; setNormalInputState undoes all three changes.
         */
        private fun setErrorInputState() {
            text.setBackgroundResource(R.drawable.bg_profile_editor_text_error)
            error.makeVisible()
            remaining.makeGone()
        }

        private fun setNormalInputState() {
            text.setBackgroundResource(R.drawable.bg_profile_editor_text)
            error.makeGone()
            remaining.makeVisible()
        }

        private fun hideKeyboard() {
            text.clearFocus()
            UiUtils.hideSoftKeyboardFromView(text)
        }

        private fun enableButton() {
            action.isEnabled = true
        }

        private fun disableButton() {
            action.isEnabled = false
        }

        fun activateTextInput() {
            text.activateInput()
        }

        /**
         * Runs on every bind. It resets the counter to full, refills the hint, error and button
         * text from the option, and disables the button. It does not touch text already in the
         * EditText.
         */
        fun setupWith(filter: ICFilter, option: ICFilterOption, isSelected: Boolean, clickListener: View.OnClickListener, optionCallback: OptionCallback?) {
            optionNameTextView.isSelected = isSelected
            optionNameTextView.text = option.value
            optionNameTextView.tag = option

            // The container shows only while the adapter's flag marks the text row as open.
            if (isSelected == true) {
                inputContainer.makeVisible()
            } else {
                inputContainer.makeGone()
            }

            optionNameTextView.setOnClickListener(clickListener)

            remaining.text = "$limit/$limit"
            text.hint = option.placeholder
            error.text = option.error
            action.text = option.action

            // When the input is valid, a press sends the trimmed text with the option and filter.
            // Otherwise it shows the error state. The container stays open either way.
            action.setOnClickListener {
                if (isInputValid()) {
                    optionCallback?.optionSelected(option, filter, text.text.toString().trim())
                } else {
                    setErrorInputState()
                }
            }

            // The button starts disabled; the text watcher enables it on the next non-blank
            // change.
            disableButton()
        }
    }

    /**
     * Matches case-insensitively on label, or on value when label is null, using the default
     * locale. For example, the query "ber" keeps the label "Berlin". An option with neither label
     * nor value matches no non-empty query. The whole list is then rebound, and the text row keeps
     * its open state.
     */
    fun filter(text: String?) {
        filteredOptions = if (text.isNullOrEmpty()) {
            filter.options
        } else {
            val locale = Locale.getDefault()
            filter.options.filter {
                val label = it.label?.lowercase(locale) ?: it.value?.lowercase(locale) ?: ""
                label.contains(text.lowercase(locale))
            }
        }
        notifyDataSetChanged()
    }

    /**
     * getItemViewType returns these codes and onCreateViewHolder reads them back to pick a layout.
     */
    companion object {
        const val viewTypeRegular = 0
        const val viewTypeText = 1
    }
}
