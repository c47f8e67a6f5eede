/*
 * Renders one question card in one of two ways: as tappable preset text, or, for cards of type
 * "new", as an editable field with a remaining-character counter. The listeners are set once in
 * init and reused every time the holder is rebound, so bind must reset visibility, background and
 * the counter's tag for each card. Tapping a preset and pressing Done in the editor both hand the
 * text to the shared listener.
 */
package com.zalrito.components.openquestion

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.pojo.ICOpenQuestionCard
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2

import android.graphics.drawable.GradientDrawable

import java.util.Locale

class QuestionViewHolder(view: View, val listener: OpenQuestionsAdapterListener) : RecyclerView.ViewHolder(view) {

    private val text: TextView = itemView.findViewById(R.id.tv_question)
    private val remaining: TextView = itemView.findViewById(R.id.tv_remaining)
    private val edit: EditText = itemView.findViewById(R.id.et_question)

    init {
        text.setOnClickListener {
            listener.selectQuestion(text.text.toString())
        }
        // Returning false leaves the Done action unconsumed, so the editor's default IME handling
        // still runs after the text is reported.
        edit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                listener.selectQuestion(edit.text.toString())
                hideKeyboard()
                remaining.visibility = View.INVISIBLE
            }
            false
        }
        edit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                remaining.visibility = View.VISIBLE
            } else {
                remaining.visibility = View.INVISIBLE
            }
        }
        edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // The tag holds the max length while the card is editable
                (remaining.tag as? Int)?.let {
                    // Example: with a limit of 150 and 40 typed characters the counter reads 110.
                    // A null tag, as set for preset cards, skips the update.
                    remaining.text = String.format(Locale.getDefault(), "%d", it - (editable?.length ?: 0))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Clearing focus also fires the focus listener, which hides the counter.
     */
    private fun hideKeyboard() {
        edit.clearFocus()
        UiUtils.hideSoftKeyboardFromView(edit)
    }

    fun bind(card: ICOpenQuestionCard) {
        when {
            // The match is case-sensitive, and every other type value renders as preset text.
            card.type.equals("new", false) -> {
                remaining.visibility = View.INVISIBLE
                text.visibility = View.GONE
                edit.visibility = View.VISIBLE
                edit.hint = card.placeholder
                edit.background = parseColorsAndSetupBackground(card.colors)
                // The length filter and the tag both fall back to 150 when the card has no
                // maxLength, so the enforced limit and the counter agree.
                edit.filters = arrayOf(InputFilter.LengthFilter(card.maxLength ?: 150))
                remaining.tag = card.maxLength ?: 150
                remaining.text = String.format(Locale.getDefault(), "%d", card.maxLength ?: 150)
            }
            else -> {
                remaining.visibility = View.GONE
                edit.visibility = View.GONE
                text.visibility = View.VISIBLE
                text.text = card.text
                text.background = parseColorsAndSetupBackground(card.colors)
                // If Color.parseColor rejects textColor, the exception is caught and the text
                // stays white.
                var color: Int = Color.WHITE
                try {
                    color = Color.parseColor(card.textColor)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                text.setTextColor(color)
                // Clearing the tag stops a reused holder's watcher from updating the counter while
                // it shows a preset card.
                remaining.tag = null
            }
        }
    }

    /**
     * Passes the card's color list and the lightest primary color to UiUtils2.extractColor, then
     * wraps the resulting color in a solid background drawable.
     */
    private fun parseColorsAndSetupBackground(colors: List<String>?): GradientDrawable {
        val color = UiUtils2.extractColor(colors, itemView.resources.getColor(R.color.colorPrimaryLightest))
        return UiUtils2.setupSolidBackgroundDrawable(itemView.context, color, false)
    }


}
