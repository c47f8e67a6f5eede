/*
 * Binds one editable profile text field, shows a character counter or an error in the label below
 * it, and reports edits to the listener. The label's plain tag holds the bound ICProfileField and
 * its keyed tag holds the highlight flag, so the listeners set up once in init act on whatever
 * bind last stored. The input's own tag marks a value already sent by Done, so the focus loss that
 * hideKeyboard causes does not send it twice.
 */
package com.zalrito.components.profiletab.editor

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.callback.ProfileFieldListener
import com.zalrito.shared.extensions.view.makeInvisible
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICProfileField

import java.util.Locale

class TextViewHolder(view: View, listener: ProfileFieldListener?) : RecyclerView.ViewHolder(view) {

    /**
     * Only feeds the counter, which shows LIMIT minus the length, so 40 characters show 210;
     * nothing here stops typing past it, where the count goes negative.
     */
    private val LIMIT = 250

    private val text: EditText = view.findViewById(R.id.et_text)
    private val remaining: TextView = view.findViewById(R.id.tv_remaining)

    init {
        text.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Before any bind, or without a listener, Done only hides the keyboard.
                if (listener != null && remaining.tag is ICProfileField) {

                    val field = remaining.tag as ICProfileField
                    // Marks the value as already submitted so the focus loss does not send it again
                    text.tag = true

                    // Characters up to the space code are trimmed from both ends, so "  Rome " is
                    // sent as "Rome", while field.value keeps the untrimmed text that the focus
                    // check compares against.
                    listener.profileFieldChanged(field.name, text.text.toString().trim { it <= ' ' })
                    field.value = text.text.toString()
                }

                // Clearing focus runs the focus listener; with the tag now set, it skips sending
                // and only hides the label and clears field.error.
                hideKeyboard()
            }

            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            false
        }

        text.setOnFocusChangeListener { v, focus ->
            if (!focus) {
                remaining.makeInvisible()

                if (remaining.tag is ICProfileField) {
                    val field = remaining.tag as ICProfileField

                    // Sends only if Done has not already sent it and the text differs from the
                    // stored value, so leaving an unchanged field sends nothing.
                    if (text.tag == null && listener != null && text.text.toString() != field.value) {
                        listener.profileFieldChanged(field.name, text.text.toString().trim { it <= ' ' })
                        field.value = text.text.toString()
                    }

                    // Clears the error in the model only; the error colors stay until the next
                    // focus gain or bind resets them.
                    field.error = null
                }
            } else {
                //Remove the border
                val textColor = ContextCompat.getColor(text.context, R.color.colorPrimary5)
                text.setTextColor(textColor)
                val remainingColor = ContextCompat.getColor(text.context, R.color.colorSecondary5)
                remaining.setTextColor(remainingColor)
                val background = ContextCompat.getDrawable(text.context, R.drawable.bg_profile_editor_text)
                text.background = background

                // Restores the count, since bind may have put an error message in the label.
                remaining.text = String.format(Locale.getDefault(), "%d", LIMIT - (text.text?.length ?: 0))
                remaining.makeVisible()

                text.tag = null
            }
        }

        text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                remaining.text = String.format(Locale.getDefault(), "%d", LIMIT - (editable?.length ?: 0))

                // The prompt border shows only while the highlight flag from bind is true and the
                // text is blank.
                if (remaining.getTag(R.id.tv_remaining) as? Boolean ?: false && editable.toString().isBlank()) {
                    text.setBackgroundResource(R.drawable.bg_edit_profile_prompt_border_blue)
                } else {
                    text.setBackgroundResource(R.drawable.bg_profile_editor_text)
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
    }

    //Helper methods
    private fun hideKeyboard() {
        text.clearFocus()
        (text.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(text.windowToken, 0)
    }

    fun bind(field: ICProfileField, highlighted: Boolean) {
        text.hint = field.placeholder
        text.setText(field.value)
        // Both tags are replaced on every bind because the init listeners read them to find the
        // current field and highlight state.
        remaining.tag = field
        remaining.setTag(R.id.tv_remaining, highlighted)

        if (!field.error.isNullOrBlank()) {

            // The 2dp stroke, 6 pixels at density 3, goes on a mutated background so other views
            // sharing that drawable keep theirs; it applies only to a GradientDrawable.
            val color = ContextCompat.getColor(remaining.context, R.color.goldenRod)
            (text.background?.mutate() as? GradientDrawable)?.setStroke(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, remaining.resources.displayMetrics).toInt(), color
            )

            text.setTextColor(color)
            remaining.setTextColor(color)
            remaining.text = field.error
            remaining.makeVisible()
        } else {
            //Remove the border
            val textColor = ContextCompat.getColor(text.context, R.color.colorPrimary5)
            text.setTextColor(textColor)
            val remainingColor = ContextCompat.getColor(text.context, R.color.colorSecondary5)
            remaining.setTextColor(remainingColor)


            if (highlighted) {
                if (field.value.isEmpty()) {
                    text.setBackgroundResource(R.drawable.bg_edit_profile_prompt_border_blue)
                } else {
                    text.setBackgroundResource(R.drawable.bg_profile_editor_text)
                }
            } else {
                text.setBackgroundResource(R.drawable.bg_profile_editor_text)
            }

            // Prepared while hidden so the count is current when focus shows the label.
            remaining.text = String.format(Locale.getDefault(), "%d", LIMIT - (field.value?.length ?: 0))
            remaining.makeInvisible()
        }
    }
}
