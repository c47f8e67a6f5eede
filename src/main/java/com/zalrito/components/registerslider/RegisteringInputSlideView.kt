/*
 * Builds one slide of a registration flow that asks for a single text value, inflating a layout
 * and filling its views from the step's slide and item data. The action button either shows a
 * warning when the field is empty or logs analyzer events and passes the entered text to the
 * listener. Once the validated flag is set, by an empty submit or by markValidated, each later
 * edit is checked against the item's regexp, and the error state also disables the button. Losing
 * input focus clicks the root group after 300 ms, which hides the soft keyboard, and wider screens
 * get a resized header and margins.
 */
package com.zalrito.components.registerslider

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.shared.pojo.RegisteringStep
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils
import com.zalrito.view.WaveView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RegisteringInputSlideView(
    context: Context,
    val root: ViewGroup,
    val step: RegisteringStep,
    val listener: RegisteringSlideViewListener
) : InlineValidatable, KoinComponent {

    private val analyzer: AnalyzerTool by inject()

    /**
     * Starts false and is only ever set to true here, so once live regexp checking in
     * afterTextChanged is on, it stays on for the life of this view.
     */
    var validated = false

    /**
     * Inflated with attachToRoot false, so the caller must add itemView to a parent itself.
     */
    val itemView = LayoutInflater.from(context)
        .inflate(R.layout.li_registering_input_slide, root, false)

    //Views
    private val headerView: ViewGroup = itemView.findViewById(R.id.vg_header)
    private val rootGroup: ViewGroup = itemView.findViewById(R.id.vg_root)

    val wave: WaveView = itemView.findViewById(R.id.v_wave)
    val title: TextView = itemView.findViewById(R.id.tv_title)
    val label: TextView = itemView.findViewById(R.id.tv_label)
    val input: EditText = itemView.findViewById(R.id.et_input)
    val error: TextView = itemView.findViewById(R.id.tv_error)
    val info: TextView = itemView.findViewById(R.id.tv_info)
    val button: Button = itemView.findViewById(R.id.bt_action)

    //Init
    init {
        // Both calls use the view fields above, which are ready because property initializers and
        // init blocks run in declaration order.
        setupStep()
        validateOldScreens()
    }

    private fun setupStep() {
        error.visibility = View.GONE
        error.text = step.item?.regexpError
        title.text = step.slide.title
        button.text = step.slide.submit
        input.hint = step.item?.placeholder
        label.text = step.item?.label

        //Actions
        button.setOnClickListener {
            // Submit checks only for an empty string; regexp matching runs in afterTextChanged
            // after validated turns true.
            if (input.text.toString().isEmpty()) {
                analyzer.logEvent(
                    AnalyzerEventNames.Registering.InputSlideValidationFailed.value
                        .replace("%name%", step.field),
                    mapOf(Pair("value", ""), Pair("check", "empty"))
                )

                //Make Warning
                validated = true
                // The error text is then overwritten by the session warning, replacing the
                // regexpError set in setupStep.
                setErrorField(true)
                error.text = ICSessionStorage.getInstance().session.warning
            } else {

                analyzer.logEvent(
                    AnalyzerEventNames.Registering.InputSlideValidationPassed.value
                        .replace("%name%", step.field),
                    mapOf(Pair("value", input.text.toString()), Pair("check", "empty"))
                )


                //Remove keyboard
                input.clearFocus()
                analyzer.logEvent(
                    AnalyzerEventNames.Registering.InputSlideAction.value
                        .replace("%name%", step.field),
                    null
                )
                // The listener receives the raw text, for example "  a" with its spaces kept,
                // since nothing is trimmed.
                listener.onPrimaryAction(step, input.text.toString())
            }
        }

        input.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                // Clicking rootGroup runs its listener set below, which clears focus and hides the
                // keyboard; the 300 ms delay lets the focus change finish first.
                Handler(Looper.getMainLooper()).postDelayed({
                    rootGroup.performClick()
                }, 300)
            }
        }

        input.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {

                // True whenever the text becomes exactly one character long, such as after typing
                // the first letter or deleting "ab" down to "a", so this event can be logged more
                // than once.
                if (editable.toString().length == 1) {
                    analyzer.logEvent(
                        AnalyzerEventNames.Registering.EnteringSlideInput.value
                            .replace("%name%", step.field),
                        null
                    )
                }

                if (validated) {
                    // This local shadows the EditText field, which is why the log below reaches
                    // the view through this@RegisteringInputSlideView.
                    val input = editable?.toString() ?: ""
                    // With no regexp, any edit clears the error, even one that leaves the field
                    // empty.
                    if (step.item?.regexp == null) {
                        setErrorField(false)
                    }
                    step.item?.regexp?.let {
                        val regex = it.toRegex()
                        val success = input.matches(regex)

                        // Restores regexpError in case the empty-submit path replaced it with the
                        // session warning.
                        error.text = step.item?.regexpError
                        setErrorField(!success)

                        val eventName = if (success) {
                            AnalyzerEventNames.Registering.InputSlideValidationPassed.value
                                .replace("%name%", step.field)
                        } else {
                            AnalyzerEventNames.Registering.InputSlideValidationFailed.value
                                .replace("%name%", step.field)
                        }

                        analyzer.logEvent(
                            eventName,
                            mapOf(
                                Pair("value", this@RegisteringInputSlideView.input.text.toString()),
                                Pair("check", regex.pattern)
                            )
                        )
                    }
                }
            }
        })

        info.text = step.slide.info
        // isNullOrBlank already covers null, so the view shows only for non-blank info.
        info.visibility = if (step.slide.info != null && !step.slide.info.isNullOrBlank()) View.VISIBLE else View.GONE

        rootGroup.setOnClickListener {
            input.clearFocus()
            UiUtils.hideSoftKeyboardFromView(input)
        }
    }

    private fun validateOldScreens() {
        val displayMetrics: DisplayMetrics = itemView.context.resources.displayMetrics

        // For example, 1080x1920 gives 0.5625, which is above 0.52 and applies the changes below;
        // 1080x2340 gives about 0.46, which applies none.
        val ratio = displayMetrics.widthPixels.toFloat() / displayMetrics.heightPixels.toFloat()

        if (ratio > 0.52) {
            val margin =
                itemView.context.resources.getDimensionPixelSize(R.dimen.general_margin)

            val layoutParams = headerView.layoutParams
            // For a height of 1920 px, 1920 / 3.4 = 564.7, truncated to 564 px.
            layoutParams.height = (displayMetrics.heightPixels / 3.4f).toInt()
            headerView.layoutParams = layoutParams

            title.setLineSpacing(0f, 1.1f)
            title.setPadding(margin, margin, margin, margin)

            // The cast throws ClassCastException if the parent's layout params are not
            // MarginLayoutParams; the same holds for input and button below.
            var marginLayout = label.layoutParams as ViewGroup.MarginLayoutParams
            marginLayout.topMargin = margin / 2
            marginLayout.bottomMargin = margin / 2
            marginLayout.leftMargin = margin
            marginLayout.rightMargin = margin
            label.layoutParams = marginLayout


            marginLayout = input.layoutParams as ViewGroup.MarginLayoutParams
            marginLayout.bottomMargin = margin / 2
            marginLayout.leftMargin = margin
            marginLayout.rightMargin = margin
            input.layoutParams = marginLayout

            marginLayout = button.layoutParams as ViewGroup.MarginLayoutParams
            marginLayout.bottomMargin = margin
            marginLayout.leftMargin = margin
            marginLayout.rightMargin = margin
            button.layoutParams = marginLayout

        }
    }

    private fun setErrorField(error: Boolean) {
        input.isSelected = error
        label.isSelected = error
        this.error.visibility = if (error) View.VISIBLE else View.GONE
        // While the error shows, the button is disabled and dimmed. It is re-enabled when a later
        // edit matches the regexp, or by any later edit when the step has no regexp.
        button.isEnabled = !error
        button.alpha = if (error) 0.5f else 1f
    }

    /**
     * String.matches needs the whole value to match, so with regexp "[0-9]+" the value "12a"
     * fails, and an empty value fails too.
     */
    override fun isInlineValid(): Boolean {
        val value = input.text.toString()
        // A step with no item or no regexp always counts as valid.
        val rx = step.item?.regexp ?: return true
        return value.matches(rx.toRegex())
    }

    override fun markValidated() {
        // Returns early when valid, so validated is set and the error shown only when the current
        // value fails the regexp.
        if (isInlineValid()) return
        validated = true
        setErrorField(true)
    }
}
