/*
 * Shows a bottom sheet where the user edits the text of one profile prompt and then saves it, or
 * saves it in place of another prompt. instance() puts the texts and ids in the arguments and
 * keeps the callback in a field. onCreate reads the arguments back, and setupSubviews fills the
 * views and wires the button. The primary button leads to saveOrReplace, which asks the view model
 * and reports back through the callback once the returned LiveData answers. EventBus keyboard
 * events, received only between onStart and onStop, resize the sheet through parentLayout, which
 * is captured when the dialog is shown.
 */
package com.zalrito.components.editor.profileprompts

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalrito.R
import com.zalrito.databinding.FrProfilePromptBinding
import com.zalrito.service.event.KeyboardHiddenEvent
import com.zalrito.service.event.KeyboardShownEvent
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.utils.UiUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class EditProfilePromptFragment : BottomSheetDialogFragment() {

    /**
     * Positive receives the edited text only after a successful save. Negative is called on the
     * close icon, on unchanged text, or when a response arrives after the fragment was detached.
     */
    interface ProfilePromptFragmentCallback {
        fun positiveActionTriggered(value: String)
        fun negativeActionTriggered()
    }

    companion object {

        const val TAG = "EditProfilePromptFragment"

        private const val ARG_TITLE = "arg-title"
        private const val ARG_VALUE = "arg-value"
        private const val ARG_PLACEHOLDER = "arg-placeholder"
        private const val ARG_ACTION = "arg-action"
        private const val ARG_SECTION_ID = "arg-section-id"
        private const val ARG_OPTION_ID = "arg-option-id"
        private const val ARG_REPLACED_SECTION_ID = "arg-replaced-section-id"
        private const val ARG_REPLACED_OPTION_ID = "arg-replaced-option-id"

        /**
         * The replaced ids may be null. A replace happens only when both are non-blank.
         */
        fun instance(
            title: String,
            value: String,
            placeholder: String,
            action: String,
            sectionId: String,
            optionId: String,
            replacedSectionId: String?,
            replacedOptionId: String?,
            resultCallback: ProfilePromptFragmentCallback?

        ): EditProfilePromptFragment {
            val b = Bundle()
            b.putString(ARG_TITLE, title)
            b.putString(ARG_VALUE, value)
            b.putString(ARG_PLACEHOLDER, placeholder)
            b.putString(ARG_ACTION, action)
            b.putString(ARG_OPTION_ID, optionId)
            b.putString(ARG_SECTION_ID, sectionId)
            b.putString(ARG_REPLACED_OPTION_ID, replacedOptionId)
            b.putString(ARG_REPLACED_SECTION_ID, replacedSectionId)

            val f = EditProfilePromptFragment()
            f.arguments = b
            // The callback lives only in this field and not in the arguments, so an instance the
            // framework re-creates has none, and every callback?. call on it does nothing.
            f.callback = resultCallback
            return f
        }
    }

    /**
     * Scoped to this fragment. It supplies charsMaxLimit and the LiveData for both save and
     * replace.
     */
    private val viewModel by viewModels<ChooseProfilePromptsViewModel>()
    private var callback: ProfilePromptFragmentCallback? = null
    private lateinit var binding: FrProfilePromptBinding
    /**
     * Assigned in the show listener. Both keyboard handlers read it, so they rely on the dialog
     * having been shown with its sheet view found.
     */
    private lateinit var parentLayout: View
    private lateinit var title: String
    /**
     * The starting text. It is compared with the edit to detect no change and counted in the first
     * counter value.
     */
    private lateinit var value: String
    private lateinit var placeholder: String
    private lateinit var action: String
    private lateinit var sectionId: String
    private lateinit var optionId: String
    private var replacedSectionId: String? = null
    private var replacedOptionId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrProfilePromptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The design_bottom_sheet container can only be looked up once the dialog is showing. If
        // it is missing, parentLayout stays unassigned.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            parentLayout =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    ?: return@setOnShowListener
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here because onCreate runs before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogWithKeyboardTheme)
        isCancelable = true
        title = arguments?.getString(ARG_TITLE)
            ?: throw java.lang.IllegalArgumentException("title String should be provided in arguments")
        value = arguments?.getString(ARG_VALUE)
            ?: throw java.lang.IllegalArgumentException("value String should be provided in arguments")
        placeholder = arguments?.getString(ARG_PLACEHOLDER)
            ?: throw java.lang.IllegalArgumentException("placeholder String should be provided in arguments")
        action = arguments?.getString(ARG_ACTION)
            ?: throw java.lang.IllegalArgumentException("action String should be provided in arguments")
        sectionId = arguments?.getString(ARG_SECTION_ID)
            ?: throw java.lang.IllegalArgumentException("sectionId String should be provided in arguments")
        optionId = arguments?.getString(ARG_OPTION_ID)
            ?: throw java.lang.IllegalArgumentException("sectionId String should be provided in arguments")
        replacedOptionId = arguments?.getString(ARG_REPLACED_OPTION_ID)
        replacedSectionId = arguments?.getString(ARG_REPLACED_SECTION_ID)
    }

    override fun onStart() {
        super.onStart()
        // The guard avoids registering twice, which EventBus rejects with an exception. Keyboard
        // events sent while the fragment is stopped are not received.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSubviews()
    }

    private fun saveOrReplace() {
        // Unchanged text closes the sheet as a cancel without calling the view model. If the field
        // text is null it never equals value, and newValue becomes "".
        if (value == binding.etText.text?.toString()) {
            callback?.negativeActionTriggered()
            dismissAllowingStateLoss()
            return
        }

        // Save activated
        UiUtils.hideSoftKeyboardFromView(binding.etText)
        UiUtils.setBusy(true, null, binding.btPrimary)
        val newValue = binding.etText.text?.toString() ?: ""
        // The sheet cannot be dismissed while the request runs. The observer restores this.
        isCancelable = false

        val data: LiveData<ICServiceResponse?> =
            if (replacedOptionId.isNullOrBlank() || replacedSectionId.isNullOrBlank()) {
                viewModel.savePrompt(sectionId, optionId, newValue)
            } else {
                viewModel.replacePrompt(
                    sectionId,
                    optionId,
                    newValue,
                    replacedSectionId!!,
                    replacedOptionId!!
                )
            }

        data.observe(
            viewLifecycleOwner,
        ) { response ->
            if (!isAdded || this@EditProfilePromptFragment.activity == null) {
                callback?.negativeActionTriggered()
                dismissAllowingStateLoss()
                return@observe
            }

            UiUtils.setBusy(false, null, binding.btPrimary)
            isCancelable = true

            // A null or failed response leaves the sheet open with the button usable again, so the
            // user can retry. No callback is made.
            if (response != null && response.isSuccess()) {
                callback?.positiveActionTriggered(newValue)
                dismissAllowingStateLoss()
            }
        }
    }

    private fun setupSubviews() {
        binding.tvTitle.text = UiUtils.fromHtml(title)
        binding.etText.hint = placeholder
        binding.etText.setText(value)

        // If charsMaxLimit were 150 and value had 40 characters, the counter would start at 110.
        // It goes negative when value is longer than the limit.
        val leftSymbols = viewModel.charsMaxLimit - value.length
        binding.tvCounter.text = leftSymbols.toString()

        binding.btPrimary.text = action

        // setAutoBusy locks the button first. saveOrReplace then either closes the sheet or sets
        // busy again for the request.
        binding.btPrimary.setOnClickListener {
            // Lock the button while saving
            UiUtils.setAutoBusy(true, binding.btPrimary)
            saveOrReplace()
        }

        binding.ivIcon.setOnClickListener {
            callback?.negativeActionTriggered()
            dismissAllowingStateLoss()
        }

        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val leftSymbols2 = s.toString()
                // Recomputed from the whole text on each edit. Typing "abc" into an empty field
                // with a limit of 150 shows 147.
                binding.tvCounter.text = (viewModel.charsMaxLimit - leftSymbols2.length).toString()
                checkActionButton()
            }
        })

        checkActionButton()
        binding.etText.requestFocus()
        // The keyboard is requested 400 ms after focus, on the main thread. The lambda reads
        // binding at that later moment.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                UiUtils.showSoftKeyboardForView(binding.etText)
            },
            400
        )
    }

    private fun checkActionButton() {
        // An existing non-blank answer keeps the button enabled even when the field is cleared.
        // With an empty value and the text "  " the button is dimmed and disabled.
        if (value.isNotBlank() || !binding.etText.text?.toString().isNullOrBlank()) {
            binding.btPrimary.alpha = 1f
            binding.btPrimary.isEnabled = true
        } else {
            binding.btPrimary.alpha = 0.5f
            binding.btPrimary.isEnabled = false
        }
    }

    @Subscribe
    fun onEvent(event: KeyboardShownEvent) {
        // The sheet becomes full height and expanded while the keyboard is up.
        val behavior = BottomSheetBehavior.from(parentLayout)

        val layoutParams = parentLayout.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        parentLayout.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val paddingBottom = resources.getDimensionPixelSize(R.dimen.button_height_v4)
        val paddingTop = resources.getDimensionPixelSize(R.dimen.new_general_margin)
        val marginTop = resources.getDimensionPixelSize(R.dimen.general_margin)
        val charH = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            25f,
            binding.etText.resources.displayMetrics
        ).toInt()
        val line = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            35f,
            binding.etText.resources.displayMetrics
        ).toInt()
        val titleH = binding.tvTitle.measuredHeight
        val statusBarHeight = UiUtils.getStatusBarHeight(requireContext())
        // The spacer takes the keyboard's height. Its params are changed in place and take effect
        // in the layout pass requested below.
        binding.vKeyboard.layoutParams.height = event.keyboardHeight
        // The field gets whatever height remains. With usableHeight 2000 px and keyboardHeight 800
        // px, it gets 1200 px minus the other terms: paddingTop twice, marginTop three times, the
        // 25dp and 35dp allowances, the measured title, the button dimension and the status bar.
        binding.etText.layoutParams.height = (
                event.usableHeight - event.keyboardHeight
                        - paddingTop - line - marginTop - charH
                        - titleH - marginTop * 2 - paddingBottom - paddingTop - statusBarHeight
                )
        binding.etText.requestLayout()
    }

    @Subscribe
    fun onEvent(event: KeyboardHiddenEvent) {
        // Undoes the shown-keyboard layout: the sheet wraps its content and collapses, the spacer
        // drops to 0, and the field returns to a fixed 200dp.
        val behavior = BottomSheetBehavior.from(parentLayout)

        val layoutParams = parentLayout.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        parentLayout.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED

        binding.vKeyboard.layoutParams?.height = 0
        binding.etText.layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            200f,
            binding.etText.resources.displayMetrics
        ).toInt()
        binding.etText.requestLayout()
    }
}
