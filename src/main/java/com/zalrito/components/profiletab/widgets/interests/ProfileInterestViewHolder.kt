/*
 * Edits one interest as free text inside a coloured card. bind sets the card and text colours,
 * fills the title, hint and value, and stores the interest in the tags of the text field and the
 * clear button; the listeners set in init read it back from those tags. Pressing Done copies the
 * text into the interest's value and passes it to saveCallback. The clear button empties both the
 * field and the value and passes the interest to clearCallback. While the field has focus, a
 * remaining-characters counter takes the place of the clear button.
 */
package com.zalrito.components.profiletab.widgets.interests

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.pojo.ICInterest
import com.zalrito.utils.UiUtils2

import java.util.Locale

class ProfileInterestViewHolder(view: View, val clearCallback: (ICInterest) -> Unit, val saveCallback: (ICInterest) -> Unit): RecyclerView.ViewHolder(view) {

    /**
     * Used only by the counter, which shows LIMIT minus the current length; for example, 40
     * characters show 210.
     */
    private val LIMIT = 250

    private val content = view.findViewById(R.id.fl_interest) as ViewGroup
    private val titleText = view.findViewById(R.id.tv_interest_title) as TextView
    private val editText = view.findViewById(R.id.et_interest) as TextView
    private val actionButton = view.findViewById(R.id.ib_delete) as ImageButton
    private val remaining = view.findViewById(R.id.tv_remaining) as TextView

    fun hideKeyboard() {
        // Clearing focus fires the focus listener, which hides the counter and sets the clear
        // button's visibility from the field's text.
        editText.clearFocus()
        val inputMethodManager = editText.context?.getSystemService(Context.INPUT_METHOD_SERVICE)
        (inputMethodManager as? InputMethodManager)?.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    fun bind(interest: ICInterest) {
        // The same colour is passed twice, so the gradient's start and end come from one value; a
        // null colour is passed as an empty string, and colorPrimaryLightest is given as the
        // fallback.
        val colors = UiUtils2.extractColors(listOf(interest.color ?: "", interest.color ?: ""), itemView.resources.getColor(R.color.colorPrimaryLightest))
        content.background = UiUtils2.setupBannerGradientDrawable(itemView.context, colors[0], colors[1], false)

        // Colours are set only when textColor is non-null and Color.parseColor accepts it;
        // otherwise the views keep the colours they already have.
        interest.textColor?.apply {
            try {
                val color = Color.parseColor(this)
                titleText.setTextColor(color)
                editText.setTextColor(color)
                // hint uses the text colour at half opacity
                editText.setHintTextColor(Color.argb(128, Color.red(color), Color.green(color), Color.blue(color)))
            } catch (e: Exception) {

            }
        }

        actionButton.tag = interest
        editText.tag = interest

        titleText.text = interest.titleView
        editText.setHint(interest.placeholder)
        editText.text = interest.value
        // The clear button appears only when the stored value is non-blank.
        if (interest.value.isNullOrBlank()) {
            actionButton.visibility = View.GONE
        } else {
            actionButton.visibility = View.VISIBLE
        }

        // A null value counts as length 0, so the counter shows 250.
        remaining.text = String.format(Locale.getDefault(), "%d", LIMIT - (interest.value?.length ?: 0))
    }

    /**
     * A null interest does nothing. The field and the model are both emptied before clearCallback
     * runs, so the callback sees an empty value.
     */
    private fun clearInterest(interst: ICInterest?) {
        interst?.run {
            editText.text = ""
            value = ""
            clearCallback(this)
            actionButton.visibility = View.GONE
        }
    }

    /**
     * The value is taken from the field before saveCallback runs, and the clear button's
     * visibility follows the saved value.
     */
    private fun saveInterest(interst: ICInterest?) {
        interst?.run {
            value = editText.text.toString()
            saveCallback(this)
            if (value.isNullOrBlank()) {
                actionButton.visibility = View.GONE
            } else {
                actionButton.visibility = View.VISIBLE
            }
        }
    }

    init {
        actionButton.setOnClickListener {
            val tag = it.tag
            clearInterest(tag as? ICInterest)
        }

        // Only IME_ACTION_DONE saves. The listener returns false, so the action is not consumed
        // and the default handling still runs.
        editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val tag = v.tag
                saveInterest(tag as? ICInterest)
                hideKeyboard()
            }
            false
        }

        // On losing focus, the clear button follows the field's current text rather than the saved
        // value, so unsaved text can still show the button.
        editText.setOnFocusChangeListener { view, focused ->
            if (focused) {
                remaining.visibility = View.VISIBLE
                actionButton.visibility = View.GONE
            } else {
                remaining.visibility = View.GONE
                if (!(view as? EditText)?.text.isNullOrBlank()) {
                    actionButton.visibility = View.VISIBLE
                } else {
                    actionButton.visibility = View.GONE
                }
            }
        }

        // afterTextChanged also fires when bind or clearInterest sets the text, so the counter
        // stays in step with every change.
        editText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                remaining.text = String.format(Locale.getDefault(), "%d", LIMIT - (s?.length ?: 0))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }
}
