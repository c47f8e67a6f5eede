/*
 * Edits one text profile field plus an optional related on/off switch, and reports changes through
 * ProfileFieldListener. bind stores state in view tags that the listeners set up in init read
 * back. showText.tag holds the field being edited, and the input's R.id.tv_error tag holds the
 * field only for job_title. fieldGroup.tag holds whether the field is highlighted as required, and
 * showSwitch.tag holds the related field's name. A change is committed either by the Done key or
 * by losing focus, and input.tag marks a Done commit so the focus loss that follows does not
 * report it again.
 */
package com.zalrito.components.profiletab.editor

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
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
import com.zalrito.service.event.ShowToastEvent
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICProfileField
import com.zalrito.shared.pojo.ICToast
import com.zalrito.widget.ICSwitchCompat
import org.greenrobot.eventbus.EventBus

class InputViewHolder(view: View, listener: ProfileFieldListener?) : RecyclerView.ViewHolder(view) {

    private val fieldGroup = view.findViewById<ViewGroup>(R.id.vg_field)
    private val root = view.findViewById<ViewGroup>(R.id.vg_root)

    private val input = view.findViewById<EditText>(R.id.et_input)
    private val showText = view.findViewById<TextView>(R.id.tv_show)
    private val showSwitch = view.findViewById<ICSwitchCompat>(R.id.sw_show)

    init {
        // On Done, the text is first checked against the field's regexp, if it has one. An invalid
        // value marks the row and input as selected, posts an error toast and stops, leaving focus
        // and the keyboard in place. A valid value is sent trimmed of surrounding spaces and
        // control characters but stored untrimmed in profileField.value.
        input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (listener != null && showText.tag is ICProfileField) {
                    val profileField = showText.tag as ICProfileField
                    val value = input.text.toString()

                    profileField.regexp?.let {
                        // Check format
                        val isValid = it.toRegex().matches(value)
                        view.isSelected = !isValid
                        input.isSelected = !isValid

                        if (!isValid) {
                            EventBus.getDefault().post(ShowToastEvent(listOf(ICToast("error", profileField.regexpError))))
                            return@setOnEditorActionListener false
                        }
                    }
                    // Marks the value as already reported, so the focus loss caused by
                    // hideKeyboard's clearFocus skips a second profileFieldChanged call.
                    input.tag = true
                    listener.profileFieldChanged(profileField.name, input.text.toString().trim { it <= ' ' })
                    profileField.value = input.text.toString()
                }

                hideKeyboard()
            }

            return@setOnEditorActionListener false
        }
        // Losing focus checks the format again. Unlike Done, it reports only when no Done commit
        // happened since focus was gained and the text differs from the stored value.
        input.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (showText.tag is ICProfileField) {
                    val profileField = showText.tag as ICProfileField
                    val value = input.text.toString()

                    profileField.regexp?.let {
                        // Check format
                        val isValid = it.toRegex().matches(value)
                        view.isSelected = !isValid
                        input.isSelected = !isValid

                        if (!isValid) {
                            EventBus.getDefault().post(ShowToastEvent(listOf(ICToast("error", profileField.regexpError))))
                            return@setOnFocusChangeListener
                        }
                    }

                    if (input.tag == null && listener != null && input.text.toString() != profileField.value) {
                        listener.profileFieldChanged(profileField.name, input.text.toString().trim { it <= ' ' })
                        profileField.value = input.text.toString()
                    }

                    // Clearing error makes the next bind draw the text in the normal color and
                    // leave the root unselected.
                    profileField.error = null
                }
            } else {
                // Gaining focus resets the error styling and clears the Done marker, so the next
                // commit is reported.
                val color = ContextCompat.getColor(input.context, R.color.colorPrimary5)
                input.setTextColor(color)
                root.isSelected = false
                input.tag = null
            }
        }
        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Live format checking runs only when bind stored the field under R.id.tv_error,
                // which it does just for job_title. Other fields are checked only on Done or on
                // focus loss.
                val field = input.getTag(R.id.tv_error) as? ICProfileField
                field?.let {
                    val value = s?.toString() ?: ""

                    it.regexp?.let {
                        // Check format
                        val isValid = it.toRegex().matches(value)
                        view.isSelected = !isValid
                        input.isSelected = !isValid
                    }
                }

                // Flags a required field left blank. For example, a required field holding only
                // spaces is activated, while a required field holding "abc", or any field that
                // isn't required, is not.
                val required = (fieldGroup.tag as? Boolean) ?: false
                fieldGroup.isActivated = required && input.text.toString().isBlank()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Reports the related field as "1" or "0". Nothing is sent while the switch tag is null.
        showSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            (buttonView.tag as? String)?.let {
                if (isChecked) {
                    listener?.profileFieldChanged(it, "1")
                } else {
                    listener?.profileFieldChanged(it, "0")
                }
            }
        }
    }

    private fun hideKeyboard() {
        // Clearing focus first runs the focus-loss listener; the soft keyboard is then hidden
        // using the input's window token.
        input.clearFocus()
        val imm = input.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(input.windowToken, 0)
    }

    fun bind(field: ICProfileField, highlighted: Boolean) {
        if (field.name == "job_title") {
            input.setTag(R.id.tv_error, field)
        } else {
            input.setTag(R.id.tv_error, null)
        }
        input.hint = field.placeholder
        // setText fires afterTextChanged, so the live check uses the tv_error tag set just above.
        // The required flag it reads is still the previous binding's, which is why isActivated is
        // recomputed right after fieldGroup.tag is updated.
        input.setText(field.value)
        showText.tag = field

        fieldGroup.tag = highlighted
        fieldGroup.isActivated = highlighted && field.value.isNullOrBlank()

        if (field.error?.isNotBlank() == true) {
            val color = ContextCompat.getColor(input.context, R.color.colorVermilion5)
            input.setTextColor(color)
            root.isSelected = true
        } else {
            val color2 = ContextCompat.getColor(input.context, R.color.colorPrimary5)
            input.setTextColor(color2)
            root.isSelected = false
        }

        if (field.related == null) {
            showSwitch.makeGone()
            showText.makeGone()
            showSwitch.tag = null
        } else {
            showText.text = field.related?.label
            // The tag is cleared before isChecked is set, so the checked-change listener, which
            // ignores a null tag, doesn't report the restored value. The name is put back
            // afterwards so that user toggles are reported.
            showSwitch.tag = null
            showSwitch.isChecked = field.related?.value == "1"
            showSwitch.tag = field.related?.name

            showSwitch.makeVisible()
            showText.makeVisible()
        }
    }

}
