/*
 * Edits a profile field named gender_extra, passed in as a Parcelable ICProfileField in the
 * fragment arguments. onViewCreated builds a CustomGenderPresenter from that field and fills the
 * texts from it. prepareOptions then builds the option rows from presenter state, and it is
 * rebuilt after any change that the click listeners cannot show by toggling selected flags. A
 * value picked on the separate list screen returns through EventBus as GenderExtraListChosenEvent,
 * which is only received while the fragment is started. Saving goes through validateAndSave: check
 * for pending updates, show the required or edit alerts, post change events, save through the view
 * model, then go back.
 */
package com.zalrito.components.editor.customgender

import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zalrito.R
import com.zalrito.activity.BaseAPIActivity
import com.zalrito.activity.MainActivity
import com.zalrito.components.profiletab.editor.actionshandler.EditProfileActionsHandlerActivity
import com.zalrito.controller.NavigationController
import com.zalrito.databinding.FrSelectGenderExtraBinding
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.pojo.ICFieldRequiredAlert
import com.zalrito.shared.pojo.ICProfileField
import com.zalrito.shared.pojo.ICProfileFieldOption
import com.zalrito.utils.UiUtils
import com.zalrito.widget.NKBoldTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Fragment for editing the extra gender field (gender_extra).
 * It displays the binary gender options, an optional "show to" section,
 * an entry which opens the list of non-binary options and a switch
 * controlling whether gender is shown on the profile.
 */
class CustomGenderFragment : BaseFragment(), StatusbarUpdater {

    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FrSelectGenderExtraBinding
    /**
     * Created in onViewCreated from the arguments. The listeners and prepare methods all read it,
     * so none of them may run before onViewCreated.
     */
    private lateinit var presenter: CustomGenderPresenter

    /**
     * Scoped to this fragment by viewModels(); only saveFields uses it.
     */
    private val genderViewModel: CustomGenderViewModel by viewModels()

    // called when some value from primary section is clicked
    private val optionClickListener = View.OnClickListener { v ->
        if (presenter.isDisabled) {
            // While the presenter reports disabled, clicks do nothing. prepareOptions also dims
            // both groups to alpha 0.3 in that state.
            return@OnClickListener
        }

        // The tag is the ICProfileFieldOption set in prepareOptions; a view without such a tag is
        // ignored.
        v.tag.let {
            if (it is ICProfileFieldOption) {
                // some of the options in group was selected => update checked state in UI
                for (i in 0 until binding.vgPrimaryOptions.childCount) {
                    // Clears the selected flag on every row and on its first child when the row is
                    // a ViewGroup. Only the clicked view is then marked, which gives single choice
                    // without rebuilding the group.
                    binding.vgPrimaryOptions.getChildAt(i).isSelected = false
                    (binding.vgPrimaryOptions.getChildAt(i) as? ViewGroup)?.getChildAt(0)?.isSelected = false
                }
                // v is the tv_name TextView that carries the listener, not the inflated row.
                v.isSelected = true

                // update value in presenter
                saveExtraGender(it)
            }
        }
    }

    // called when some value from showto section is clicked
    private val showToClickListener = View.OnClickListener { v ->
        if (presenter.isDisabled) {
            // Same disabled guard as the primary listener.
            return@OnClickListener
        }

        // Only ICProfileFieldOption tags, set for show-to rows in prepareOptions, are handled.
        v.tag.let {
            if (it is ICProfileFieldOption) {
                // some of the options in group was selected => update checked state in UI
                for (i in 0 until binding.vgShowtoOptions.childCount) {
                    // Only the show-to group is cleared here; the primary selection is left as it
                    // is.
                    binding.vgShowtoOptions.getChildAt(i).isSelected = false
                    (binding.vgShowtoOptions.getChildAt(i) as? ViewGroup)?.getChildAt(0)?.isSelected = false
                }
                v.isSelected = true

                // update value in presenter
                saveShowToGender(it)
            }
        }
    }

    // called when more selection option is clicked
    private val moreClickListener = View.OnClickListener { v ->
        if (presenter.isDisabled) {
            // Same disabled guard as the other listeners.
            return@OnClickListener
        }
        // some special value was selected so it should be reverted back
        if (v.isSelected == true) {

            // clicking on more reverts the selection to an empty value
            presenter.changeValueTo("")
            // Rebuilding makes the entry show group.label again and refreshes the binary rows
            // against the cleared value.
            prepareOptions()
        } else {

            // open the list screen with the remaining options
            if (binding.tvTitle.context is EditProfileActionsHandlerActivity) { // if fragment was created from EditProfileActionsHandlerActivity
                (binding.tvTitle.context as EditProfileActionsHandlerActivity).openGenderExtraListScreen(presenter.currentField())
            } else if (binding.tvTitle.context is MainActivity) {  // if it was created from MainActivity, open in currently selected backstack
                // Opens the list in the tab MainActivity reports as current. The chosen option
                // comes back through onEvent.
                NavigationController.openGenderExtraListScreen(
                    binding.tvTitle.context as BaseAPIActivity,
                    (binding.tvTitle.context as MainActivity).currentBackstack(),
                    presenter.currentField()
                )
            } else {  // otherwise open in profile backstack
                // The context is cast to BaseAPIActivity here; a context of any other type throws
                // ClassCastException.
                NavigationController.openGenderExtraListScreen(
                    binding.tvTitle.context as BaseAPIActivity,
                    "profile_backstack",
                    presenter.currentField()
                )
            }
        }
    }

    companion object {

        /**
         * Bundle key used by newInstance to store the field and by onViewCreated to read it back.
         */
        const val ARG_FIELD = "arg-field"

        /**
         * Creates CustomGenderFragment for the gender_extra field
         */
        @JvmStatic
        fun newInstance(field: ICProfileField): Fragment {
            // Any field name other than gender_extra throws before a fragment is created.
            if (field.name != "gender_extra") {
                throw IllegalArgumentException("CustomGenderFragment can be used only for field with name = gender_extra")
            }

            val fragment = CustomGenderFragment()
            val args = Bundle()
            // Storing the field in arguments lets the fragment read it again when the system
            // recreates it.
            args.putParcelable(ARG_FIELD, field)

            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Only inflates the layout; all wiring waits for onViewCreated, where the presenter exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FrSelectGenderExtraBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments and a missing field both throw IllegalArgumentException. A new
        // presenter is built from the argument field each time the view is created.
        arguments?.let {
            val field = it.getParcelable<ICProfileField>(ARG_FIELD)
            presenter = field?.let {
                CustomGenderPresenter(it)
            } ?: throw IllegalArgumentException("Please provide ICProfileField object in arguments")
        } ?: throw IllegalArgumentException("Please provide ICProfileField object in arguments")

        // set correct size of statusbar
        val statusbarParams = binding.vStatusbar.layoutParams
        // The spacer view is sized to the real status bar height.
        statusbarParams.height = UiUtils.getStatusBarHeight(binding.vStatusbar.context)
        binding.vStatusbar.layoutParams = statusbarParams

        UiUtils.applyElevationWithLightBottomShadow(binding.vgToolbar)

        // The prepare calls set texts, visibility and listeners from the presenter. prepareOptions
        // runs last because it reads presenter state that is already set up.
        prepareScreenTitle()
        prepareCancelButton()
        prepareSectionTitles()
        prepareGenderSwitch()
        prepareSupport()
        prepareActionButton()

        prepareOptions()
    }

    /**
     * Registering in onStart means GenderExtraListChosenEvent from the list screen reaches onEvent
     * once this fragment is started again.
     */
    override fun onStart() {
        super.onStart()

        // prevent dual registration
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()

        // Mirrors onStart; the check avoids unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun prepareSupport() {
        // Only the text is set here; prepareOptions shows this view only when the presenter is
        // disabled.
        binding.tvSupport.text = presenter.supportText()
    }

    private fun prepareScreenTitle() {
        binding.tvTitle.text = presenter.screenTitle()
    }

    private fun prepareActionButton() {
        binding.btPrimaryAction.text = presenter.actionButtonTitle()
        // Hidden with GONE when the presenter reports the action button as not visible.
        binding.btPrimaryAction.visibility = if (presenter.actionButtonVisible()) View.VISIBLE else View.GONE
        binding.btPrimaryAction.setOnClickListener {
            validateAndSave()
        }
    }

    private fun prepareSectionTitles() {
        binding.tvPrimarySectionTitle.text = presenter.primarySectionTitle()
        // The show-to title text is set here, but its visibility is decided in prepareOptions.
        binding.tvShowtoSectionTitle.text = presenter.showToSectionTitle()
        binding.tvSecondarySectionTitle.text = presenter.secondarySectionTitle()
    }

    private fun prepareCancelButton() {
        binding.btBack.setOnClickListener {
            // user can put some values into editor without saving
            // we need to revert them
            presenter.revertChanged()
            activity?.onBackPressed()
        }
    }

    private fun prepareGenderSwitch() {
        binding.tvShowGender.text = presenter.showGenderOnProfileTitle()
        // The initial state is set before the listener is attached, so it does not call
        // changeShowGenderOnProfile.
        binding.swShowGender.isChecked = presenter.initialShowGenderOnProfile
        binding.tvTerms.text = presenter.showGenderOnProfileHint()
        binding.swShowGender.setOnCheckedChangeListener { _, _ ->
            presenter.changeShowGenderOnProfile(binding.swShowGender.isChecked)
        }
    }

    private fun validateAndSave() {
        // An empty updates map means nothing changed, so the screen just closes.
        presenter.updates().let { updates ->
            if (updates.size > 0) {

                // A non-null alert stops the save. Its button then highlights the groups that need
                // input.
                presenter.canBeSaved()?.let { alert ->
                    displayCloseAlert(alert)
                    return
                }

                // Wrapped in a lambda so it can run at once or wait for the positive button of the
                // edit alert.
                val saveMethod: () -> Unit = {
                    saveFields(updates)
                }

                if (presenter.shouldShowEditAlert()) {
                    // If editAlert returns null, showEditAlert shows nothing and the callback
                    // never runs.
                    showEditAlert(saveMethod)
                } else {
                    saveMethod.invoke()
                }
            } else {
                activity?.onBackPressed()
            }
        }
    }

    private fun displayCloseAlert(alert: ICFieldRequiredAlert) {
        activity?.let {
            // Uses the ProfilePromptSheetTheme style; only the positive button is set, and it
            // triggers highlightRequiredFields.
            val dialog = AlertDialog.Builder(it, R.style.ProfilePromptSheetTheme)
                .setTitle(alert.title)
                .setMessage(alert.text)
                .setPositiveButton(alert.button) { _, _ ->
                    highlightRequiredFields()
                }
                .create()
            dialog.show()
        }
    }

    /**
     * Method ready to send fields to backend and react with appropriate UI update
     */
    private fun saveFields(updates: HashMap<String, String>) {
        // When detached from an activity, no events are posted and nothing is saved.
        if (activity != null) {

            // post event about show gender switch
            presenter.showGenderOnProfileItem?.let {
                // The switch state is read from the view at save time, not from the presenter.
                EventBus.getDefault().post(ShowExtraGenderChosenEvent(it, binding.swShowGender.isChecked))
            }

            // invokes some actions like refresh ProfileView, if necessary
            val field = presenter.currentField()
            val gender = presenter.currentOption()
            // The events are posted before the save request, so subscribers get the new values
            // before any save result arrives.
            EventBus.getDefault().post(ExtraGenderChosenEvent(field, gender))
            // same if for show to
            val showToField = presenter.currentField()
            val showToOption = presenter.currentShowToOption()
            EventBus.getDefault().post(ExtraGenderShowToChosenEvent(showToField, showToOption))

            // Observed with viewLifecycleOwner. Each emission passes genderUpdateLeft to the
            // presenter and closes the screen.
            genderViewModel.saveProfileFields(updates).observe(viewLifecycleOwner) {
                System.out.print(it)

                presenter.updateDisabled(it?.genderUpdateLeft)
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Rebuilds both groups from scratch on every call. It is called from onViewCreated, from the
     * revert branch of moreClickListener, and from onEvent.
     */
    private fun prepareOptions() {
        // clean all groups
        binding.vgPrimaryOptions.removeAllViews()
        binding.vgShowtoOptions.removeAllViews()

        // hide showto section by default
        binding.tvShowtoSectionTitle.visibility = View.GONE

        // One inflater serves the primary rows, the show-to rows and the non-binary entry.
        val inflater = LayoutInflater.from(binding.vgPrimaryOptions.context)

        // currently selected gender option
        val extra = presenter.selectedGenderOption()

        // Binary gender - male / female
        if (presenter.shouldShowBinaryGenderOptions()) {
            // add primary list
            presenter.binaryGenderOptions().let { genderOptions ->
                for (genderOption in genderOptions) {
                    // With attachToRoot false, the parent LinearLayout still creates the layout
                    // params, so the cast to LinearLayout.LayoutParams below works.
                    val inflatedView = inflater.inflate(R.layout.li_select_list, binding.vgPrimaryOptions, false)
                    // The row's selected state comes from the presenter; the click listener goes
                    // on tv_name inside the row.
                    inflatedView.isSelected = presenter.isGenderOptionSelected(genderOption)

                    binding.vgPrimaryOptions.addView(inflatedView)

                    val layoutParams: LinearLayout.LayoutParams = inflatedView.layoutParams as LinearLayout.LayoutParams
                    // The margin is changed on the params object the row already holds, so it
                    // takes effect at the next layout.
                    layoutParams.topMargin = binding.vgPrimaryOptions.context.resources.getDimensionPixelSize(R.dimen.general_three_quarters_margin)

                    inflatedView.findViewById<TextView>(R.id.tv_name).run {
                        this.text = genderOption.value
                        // optionClickListener reads this tag back to learn the clicked option.
                        this.tag = genderOption
                        this.isClickable = true
                        this.setOnClickListener(optionClickListener)
                    }
                }
            }
        }

        // Show to section
        if (presenter.shouldShowShowTo()) {
            // The show-to group was emptied above, so it has rows only when this branch runs.
            // highlightRequiredFields relies on that through childCount.
            binding.tvShowtoSectionTitle.visibility = View.VISIBLE

            presenter.showToOptions().forEach { option ->
                val inflatedView = inflater.inflate(R.layout.li_select_list, binding.vgShowtoOptions, false)
                // Selected state for each show-to row comes from isShowToOptionSelected.
                inflatedView.isSelected = presenter.isShowToOptionSelected(option)

                binding.vgShowtoOptions.addView(inflatedView)

                val layoutParams: LinearLayout.LayoutParams = inflatedView.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = binding.vgShowtoOptions.context.resources.getDimensionPixelSize(R.dimen.general_three_quarters_margin)

                inflatedView.findViewById<TextView>(R.id.tv_name).run {
                    this.text = option.value
                    this.tag = option
                    this.isClickable = true
                    this.setOnClickListener(showToClickListener)
                }
            }

            // required to redraw the layout
            binding.vgShowtoOptions.invalidate()
        }

        // entry for non-binary options, opens the list screen
        presenter.nonBinaryGenderGroup()?.let { group ->
            val inflatedView = inflater.inflate(R.layout.li_select_list_arrow, binding.vgPrimaryOptions, false)
            // The non-binary entry goes after the binary rows in the primary group, with a half
            // margin instead of three quarters.
            binding.vgPrimaryOptions.addView(inflatedView)

            val layoutParams: LinearLayout.LayoutParams = inflatedView.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = binding.vgPrimaryOptions.context.resources.getDimensionPixelSize(R.dimen.general_half_margin)

            inflatedView.findViewById<TextView>(R.id.tv_name).apply {
                // When a non-binary option is chosen, the entry shows that option's value and is
                // selected. A click then takes the revert branch of moreClickListener:
                // changeValueTo("") runs, the view is rebuilt, and group.label is shown again.
                this.isSelected = presenter.isNonBinaryGenderSelected(group)
                this.text = if (this.isSelected) {
                    extra?.value
                } else {
                    group.label
                }

                this.isClickable = true
                this.setOnClickListener(moreClickListener)
            }
        }

        // required to redraw the layout
        binding.vgPrimaryOptions.invalidate()

        // When disabled, both groups are dimmed to 0.3 alpha and the support text is shown. The
        // listeners block the clicks themselves.
        if (presenter.isDisabled) {
            binding.vgPrimaryOptions.alpha = 0.3f
            binding.vgShowtoOptions.alpha = 0.3f
            binding.tvSupport.visibility = View.VISIBLE
        } else {
            binding.vgPrimaryOptions.alpha = 1.0f
            binding.vgShowtoOptions.alpha = 1.0f
            binding.tvSupport.visibility = View.GONE
        }
    }

    private fun saveExtraGender(selectedOption: ICProfileFieldOption) {
        // Stores the option id, not the displayed value.
        presenter.changeValueTo(selectedOption.id)
    }

    private fun saveShowToGender(selectedOption: ICProfileFieldOption) {
        // Stores the show-to option id in the presenter.
        presenter.changeShowToValueTo(selectedOption.id)
    }

    private fun showEditAlert(callback: () -> Unit) {
        presenter.editAlert()?.let { alert ->
            val context = binding.vgPrimaryOptions.context

            val alertBuilder = AlertDialog.Builder(context)
                .setMessage(alert.text)
                .setPositiveButton(alert.positive) { dialogInterface, _ ->
                    callback.invoke()
                    // Dismisses after the callback runs, so the save starts first.
                    dialogInterface.dismiss()
                }
                .setNegativeButton(alert.negative) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }

            // add custom view
            val textView = NKBoldTextView(context)
            // The size is given in pixels, taken from the dimension resource.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.v4_profile_banner_title))
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary5))
            val padding = resources.getDimensionPixelSize(R.dimen.alert_custom_title_padding)
            // There is no bottom padding, so the title sits directly above the message.
            textView.setPadding(padding, padding, padding, 0)
            textView.text = alert.title

            alertBuilder.setCustomTitle(textView)
            alertBuilder.create().show()
        }
    }

    /**
     * Method called to highlight not filled required fields
     */
    private fun highlightRequiredFields() {
        // The primary group is highlighted only when the field value is null or empty.
        if (presenter.currentField().value.isNullOrEmpty()) {
            // warn user about primary field
            val transition = ContextCompat.getDrawable(binding.vgPrimaryOptions.context, R.drawable.gender_showto_background_transition) as TransitionDrawable
            binding.vgPrimaryOptions.background = transition
            // Fades in over 750 ms. The reverse is posted after 1000 ms and runs 500 ms, so the
            // highlight fully clears about 1.5 s after the click.
            transition.startTransition(750)
            // progress in background in handler to reverse transition
            binding.vgPrimaryOptions.handler.postDelayed({
                transition.reverseTransition(500)
            }, 1000)
        }
        // The show-to group is highlighted whenever it has rows, whatever is selected in it.
        if (binding.vgShowtoOptions.childCount > 0) {
            // warn user about showto field
            val transition = ContextCompat.getDrawable(binding.vgShowtoOptions.context, R.drawable.gender_showto_background_transition) as TransitionDrawable
            binding.vgShowtoOptions.background = transition
            transition.startTransition(750)
            // progress in background in handler to reverse transition
            binding.vgShowtoOptions.handler.postDelayed({
                transition.reverseTransition(500)
            }, 1000)
        }
    }

    /**
     * When special gender extra value has been chosen via select list screen we need to perform updates
     */
    @Subscribe
    fun onEvent(event: GenderExtraListChosenEvent) {
        // The chosen option id is stored, then the view is rebuilt so the non-binary entry shows
        // the chosen option's value.
        presenter.changeValueTo(event.option.id)
        saveExtraGender(event.option)
        prepareOptions()
    }

    // StatusbarUpdater
    override fun applyStatusbarStyle() {
        // Uses the primary colour status bar with dark text.
        UiUtils.makeStatusBarPrimary(activity)
        UiUtils.makeStatusBarTextDark(activity)
    }

    override fun hasTabbar(): Boolean {
        // This screen shows no tab bar.
        return false
    }
}
