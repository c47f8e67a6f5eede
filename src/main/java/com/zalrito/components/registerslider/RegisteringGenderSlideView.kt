/*
 * Drives one registration slide where the user picks a gender, may pick who sees it, and toggles
 * whether it is shown. The init block fills texts and wires the submit button and switch via
 * setupStep, then validateOldScreens may resize the layout for wider screens. Each option tap
 * writes into step.item, saves it at once through listener.saveCustomField, sets
 * genderWasAlreadySaved, and calls validateSelection. validateSelection rebuilds every option row
 * from step.item through prepareButtons, then enables or disables the submit button.
 * extraGenderChosen takes a choice made on the separate extra-gender list screen.
 */
package com.zalrito.components.registerslider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalrito.R
import com.zalrito.activity.BaseAPIActivity
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.controller.NavigationController
import com.zalrito.shared.pojo.ICProfileFieldOption
import com.zalrito.shared.pojo.RegisteringStep
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils
import com.zalrito.view.WaveView
import com.zalrito.widget.ICSwitchCompat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Keeps no selection state of its own beyond two flags: the chosen ids live in step.item and
 * step.item.showTo, and the rows are redrawn from them.
 */
class RegisteringGenderSlideView(context: Context,
                                 val root: ViewGroup,
                                 val step: RegisteringStep,
                                 val listener: RegisteringSlideViewListener) : KoinComponent {

    /**
     * Inflated with root only for its layout params and not attached (attachToRoot false), so the
     * caller must add itemView to a parent itself.
     */
    val itemView: View = LayoutInflater.from(context).inflate(R.layout.li_registering_gender_slide, root, false)
    private val headerView: ViewGroup = itemView.findViewById(R.id.vg_header)
    private val title: TextView = itemView.findViewById(R.id.tv_title)
    val wave: WaveView = itemView.findViewById(R.id.v_wave)
    val scroll: ScrollView = itemView.findViewById(R.id.sv_content)
    val content: ViewGroup = itemView.findViewById(R.id.vg_content)
    val primarySectionTitle: TextView = itemView.findViewById(R.id.tv_primary_section_title)
    val primaryOptionsGroup: ViewGroup = itemView.findViewById(R.id.vg_primary_options)
    val showToSectionTitle: TextView = itemView.findViewById(R.id.tv_showto_section_title)
    val showToOptionsGroup: ViewGroup = itemView.findViewById(R.id.vg_showto_options)
    val secondarySectionTitle: TextView = itemView.findViewById(R.id.tv_secondary_section_title)
    val showGenderTitle: TextView = itemView.findViewById(R.id.tv_show_gender)
    val showGenderSwitcher: ICSwitchCompat = itemView.findViewById(R.id.sw_show_gender)
    val termsTitle: TextView = itemView.findViewById(R.id.tv_terms)
    val button: Button = itemView.findViewById(R.id.bt_action)

    /**
     * Seeded from the first item of the first section: "1" means checked, and any other value or
     * null means unchecked.
     */
    private var initialShowGender = false
    /**
     * Becomes true after any immediate save (option, show-to, switch, "more" row or extra gender);
     * once true, the submit click skips re-saving step.item's name and value.
     */
    private var genderWasAlreadySaved = false

    private val analyzer: AnalyzerTool by inject()

    /**
     * setupStep runs first, so the header height from the session curve can then be overwritten by
     * validateOldScreens on wide screens.
     */
    init {
        setupStep()
        validateOldScreens()
    }

    private fun setupStep() {
        val session = ICSessionStorage.getInstance().session
        session?.user?.curve?.let {
            val width = headerView.context.resources.displayMetrics.widthPixels
            // The first curve value is taken as a percentage of screen width, e.g. 10 on a 1080 px
            // wide screen gives 108 px taken off the header height.
            val curve = ((it[0] * width) / 100)
            headerView.layoutParams = headerView.layoutParams.apply {
                height = headerView.context.resources.getDimensionPixelSize(R.dimen.v4_registration_header_height) - curve.toInt()
            }
        }
        wave.setCustomColor(ContextCompat.getColor(wave.context, R.color.colorPrimary))
        title.text = step.slide.title
        primarySectionTitle.text = step.item?.title
        showToSectionTitle.text = step.item?.showTo?.label
        button.text = step.slide.submit
        // Saves the field only if nothing was saved since the slide opened, then hands the current
        // value to onPrimaryAction even when step.item is null.
        button.setOnClickListener {
            if (!genderWasAlreadySaved) {
                step.item?.let {
                    listener.saveCustomField(it.name, it.value)
                }
            }
            listener.onPrimaryAction(step, step.item?.value)
        }
        secondarySectionTitle.text = step.item?.sections?.firstOrNull()?.title
        showGenderTitle.text = step.item?.sections?.firstOrNull()?.items?.firstOrNull()?.label
        initialShowGender = step.item?.sections?.firstOrNull()?.items?.firstOrNull()?.value == "1"
        // Set before the change listener is attached, so seeding the initial state does not
        // trigger a save.
        showGenderSwitcher.isChecked = initialShowGender
        showGenderSwitcher.tag = step.item?.sections?.firstOrNull()?.items?.firstOrNull()?.name
        // Looks up the switch's field name on every toggle, writes "1" or "0" into that item, and
        // saves it; with no name nothing is written or saved.
        showGenderSwitcher.setOnCheckedChangeListener { _, checked ->
            val name = step.item?.sections?.firstOrNull()?.items?.firstOrNull()?.name
            name?.let {
                step.item?.let {
                    val section = it.sections?.firstOrNull()?.items?.firstOrNull()
                    if (checked) {
                        section?.value = "1"
                        listener.saveCustomField(name, "1")
                    } else {
                        section?.value = "0"
                        listener.saveCustomField(name, "0")
                    }
                }
                genderWasAlreadySaved = true
            }
        }
        // Falls back to an empty string when the section has no text.
        termsTitle.text = UiUtils.fromHtml(step.item?.sections?.firstOrNull()?.text ?: "")
        validateSelection()
    }

    /**
     * Clears both groups and hides the show-to title before rebuilding, so calling it after every
     * change never duplicates rows.
     */
    private fun prepareButtons() {
        primaryOptionsGroup.removeAllViews()
        showToOptionsGroup.removeAllViews()

        showToSectionTitle.visibility = View.GONE
        LayoutInflater.from(primaryOptionsGroup.context).let { inflater ->
            step.item?.let { field ->
                val currentValueOption = field.options?.firstOrNull { it.id == field.value }
                // True when the current value belongs to the first group; then the plain options
                // are skipped and only the "more" row below shows that choice.
                val noNeedToShow = field.groups?.firstOrNull()?.name == currentValueOption?.group
                if (!noNeedToShow) {
                    // Lists only options outside the first group, since those are reached through
                    // the "more" row instead.
                    field.options?.filter { it.group != field.groups?.firstOrNull()?.name }?.forEach { option ->
                        val optionView = inflater.inflate(R.layout.li_select_new_list, primaryOptionsGroup, false).apply {
                            isSelected = option.id == field.value
                        }
                        primaryOptionsGroup.addView(optionView)
                        (optionView.layoutParams as LinearLayout.LayoutParams).topMargin = primaryOptionsGroup.context.resources.getDimensionPixelSize(R.dimen.general_three_quarters_margin)
                        optionView.findViewById<TextView>(R.id.tv_name).apply {
                            text = option.value
                            tag = option
                            isClickable = true
                            // Clears the selection on every row in the group, including the "more"
                            // row, marks the tapped text's parent row, then stores the option id,
                            // saves it with "0" as fallback and rebuilds through
                            // validateSelection.
                            setOnClickListener { v ->
                                repeat(primaryOptionsGroup.childCount) { position ->
                                    primaryOptionsGroup.getChildAt(position).isSelected = false
                                }
                                (v.parent as? ViewGroup)?.isSelected = true
                                (v.tag as? ICProfileFieldOption)?.let { clickedOption ->
                                    step.item?.value = clickedOption.id
                                }
                                analyzer.logEvent(AnalyzerEventNames.Registering.SelectBinaryGender.value, mapOf("gender" to step.item?.value))
                                listener.saveCustomField(field.name, step.item?.value ?: "0")
                                genderWasAlreadySaved = true
                                validateSelection()
                            }
                        }
                    }
                }
                // The show-to list appears only when a chosen option exists, its group is not
                // "default", and the field has a showTo part.
                if (currentValueOption != null && currentValueOption.group != "default" && field.showTo != null) {
                    showToSectionTitle.visibility = View.VISIBLE
                    analyzer.logEvent(AnalyzerEventNames.Registering.ShowNonBinaryGenderShowTo)
                    field.showTo?.options?.forEach { option ->
                        val optionView = inflater.inflate(R.layout.li_select_new_list, showToOptionsGroup, false).apply {
                            isSelected = option.id == field.showTo?.value
                        }
                        showToOptionsGroup.addView(optionView)
                        (optionView.layoutParams as LinearLayout.LayoutParams).topMargin = showToOptionsGroup.context.resources.getDimensionPixelSize(R.dimen.general_three_quarters_margin)
                        optionView.findViewById<TextView>(R.id.tv_name).apply {
                            text = option.value
                            tag = option
                            isClickable = true
                            // Same flow as the primary rows, but stores the id in showTo.value and
                            // saves only when showTo has a name.
                            setOnClickListener { v ->
                                repeat(showToOptionsGroup.childCount) { position ->
                                    showToOptionsGroup.getChildAt(position).isSelected = false
                                }
                                (v.parent as? ViewGroup)?.isSelected = true
                                (v.tag as? ICProfileFieldOption)?.let { clickedOption ->
                                    step.item?.showTo?.value = clickedOption.id
                                }
                                analyzer.logEvent(
                                    AnalyzerEventNames.Registering.SelectNonBinaryGender.value,
                                    mapOf("gender" to step.item?.showTo?.value))
                                field.showTo?.let { showToField ->
                                    showToField.name?.let {
                                        listener.saveCustomField(it, showToField.value)
                                        genderWasAlreadySaved = true
                                    }
                                }
                                validateSelection()
                            }
                        }
                    }
                    showToOptionsGroup.invalidate()
                } else {
                    // Clears any earlier show-to choice in step.item so the validation below no
                    // longer requires one; nothing is saved for it here.
                    step.item?.showTo?.value = ""
                }
                // Adds one "more" row for the first group after the plain options.
                field.groups?.firstOrNull()?.let { item ->
                    val moreOptionView = inflater.inflate(R.layout.li_select_list_arrow, primaryOptionsGroup, false)
                    primaryOptionsGroup.addView(moreOptionView)
                    (moreOptionView.layoutParams as LinearLayout.LayoutParams).topMargin = primaryOptionsGroup.context.resources.getDimensionPixelSize(R.dimen.general_half_margin)
                    moreOptionView.findViewById<TextView>(R.id.tv_name).apply {
                        // Selected when the current value is an option of that group; the row then
                        // shows that option's text instead of the group label.
                        isSelected = currentValueOption?.id == field.value && currentValueOption?.group == item.name
                        text = if (isSelected) currentValueOption?.value else item.label
                        isClickable = true
                        setOnClickListener { v ->
                            analyzer.logEvent(AnalyzerEventNames.Registering.ShowMoreGenders)
                            // Tapping a selected "more" row clears the value and saves a single
                            // space, which leaves the submit button disabled; otherwise it opens
                            // the extra list screen.
                            if (v.isSelected) {
                                field.value = ""
                                listener.saveCustomField(field.name, " ")
                                genderWasAlreadySaved = true
                                validateSelection()
                            } else {
                                // Requires the view's context to be a BaseAPIActivity, or the cast
                                // throws; step.item is non-null here because this runs inside its
                                // let block.
                                NavigationController.openGenderExtraListScreen(itemView.context as BaseAPIActivity, "profile_backstack", step.item!!.toProfileField())
                            }
                        }
                    }
                }
            }
        }
        content.invalidate()
        primaryOptionsGroup.invalidate()
    }

    /**
     * Rebuilds first, because the show-to check below reads the title visibility that
     * prepareButtons sets.
     */
    private fun validateSelection() {
        prepareButtons()
        // A null, empty or "0" value disables the button, e.g. "0" leaves it at 0.5 alpha and not
        // clickable.
        if (step.item?.value.isNullOrEmpty() || step.item?.value == "0" || step.item?.value == "") {
            button.isEnabled = false
            button.alpha = 0.5f
        } else {
            // A visible show-to list also needs a non-empty, non-"0" show-to value before the
            // button is enabled.
            if (showToSectionTitle.visibility == View.VISIBLE && (step.item?.showTo?.value.isNullOrEmpty() || step.item?.showTo?.value == "0" || step.item?.showTo?.value == "")) {
                    button.isEnabled = false
                    button.alpha = 0.5f
            } else {
                button.isEnabled = true
                button.alpha = 1f
            }
        }
    }

    private fun validateOldScreens() {
        val metrics = itemView.context.resources.displayMetrics
        // Width over height above 0.52 triggers the compact layout: 1080x1920 (0.5625) does,
        // 1080x2340 (about 0.46) does not.
        if ((metrics.widthPixels.toFloat() / metrics.heightPixels) > 0.52) {
            val commonDimen = itemView.context.resources.getDimensionPixelSize(R.dimen.general_margin)
            headerView.layoutParams = headerView.layoutParams.apply {
                // For example, a 1920 px tall screen gives a 564 px header.
                this.height = (metrics.heightPixels / 3.4f).toInt()
            }
            title.setLineSpacing(0.0f, 1.1f)
            title.setPadding(commonDimen, commonDimen, commonDimen, commonDimen)
            primarySectionTitle.layoutParams = (primarySectionTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = commonDimen / 2
                topMargin = commonDimen / 2
                leftMargin = commonDimen
                rightMargin = commonDimen
            }
            button.layoutParams = (button.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = commonDimen
                leftMargin = commonDimen
                rightMargin = commonDimen
            }
        }
    }

    /**
     * Stores the option id, saves it only if the field has a name, and rebuilds so the "more" row
     * shows the chosen option's text.
     */
    fun extraGenderChosen(option: ICProfileFieldOption) {
        step.item?.value = option.id
        step.item?.name?.let {
            listener.saveCustomField(it, option.id)
            genderWasAlreadySaved = true
        }
        validateSelection()
    }
}
