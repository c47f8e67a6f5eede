/*
 * Shows an invite-code bottom sheet that checks the typed code against the length limit, error
 * text and pattern carried by a parcelled ICInviteObject, then submits it through InviteViewModel.
 * instance() stores the presenter and packs the invite object into the arguments. onViewCreated
 * reads that object before handleViews and setupViewModel, because both depend on it. The observed
 * response toggles the loading and error views; on success it tells the presenter the code was
 * applied and closes the sheet. Analytics events mark opening, closing, blank input and codes that
 * fail the pattern.
 */
package com.zalrito.components.auth.intro

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.invite.InviteViewModel
import com.zalrito.databinding.FrBottomSheetInviteFragmentBinding
import com.zalrito.shared.Status
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICInviteObject
import com.zalrito.translations.domain.repositories.TranslationsRepository
import org.koin.android.ext.android.inject

class BottomSheetInviteFragment : BottomSheetDialogFragment() {
    private val translations: TranslationsRepository by inject()
    private lateinit var invite: ICInviteObject
    private lateinit var binding: FrBottomSheetInviteFragmentBinding
    private lateinit var presenter: IntroPresenter
    private val analyzer: AnalyzerTool by inject()
    val viewModel: InviteViewModel by viewModels()

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * Opens fully expanded, and with skipCollapsed set, dragging the sheet down dismisses it
     * instead of stopping at a collapsed height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            if (this is BottomSheetDialog) {
                behavior.apply {
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FrBottomSheetInviteFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet that the system recreated was not built through instance() and has no presenter
        // to report to, so it closes; the intro offers the invite code again.
        if (!::presenter.isInitialized) {
            dismiss()
            return
        }

        analyzer.logEvent(AnalyzerEventNames.Intro.InviteBottomSheetOpen.value, null)

        // The invite must be assigned before handleViews, which reads its limit and error text,
        // and before any click reaches validCode, which reads its pattern; missing arguments throw
        // instead of leaving the lateinit field unset.
        invite = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ARG_DATA, ICInviteObject::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(ARG_DATA)
        } ?: throw IllegalArgumentException("BottomSheetInviteFragment should have ICInviteObject in arguments")

        handleViews()
        setupViewModel()
    }

    /**
     * Logs the close event whenever the dialog is dismissed, including after a successful code and
     * after the negative button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        analyzer.logEvent(AnalyzerEventNames.Intro.InviteBottomSheetClose.value, null)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun handleViews() {
        binding.inviteBottomSheetLoading.makeGone()
        binding.inviteBottomSheetTitle.text = translations.introTranslation().insertInviteCodeTranslation.title
        binding.inviteBottomSheetCode.hint = translations.introTranslation().insertInviteCodeTranslation.placeholder
        binding.inviteBottomSheetPositive.text = translations.introTranslation().insertInviteCodeTranslation.button
        binding.inviteBottomSheetNegative.text = translations.introTranslation().insertInviteCodeTranslation.secondaryButton
        binding.inviteBottomSheetPositive.isEnabled = false
        // The positive button is enabled only from three characters up, so "ab" disables it and
        // clears the error state, while "abc" enables it.
        binding.inviteBottomSheetCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.length >= 3) {
                    binding.inviteBottomSheetPositive.isEnabled = true
                } else {
                    binding.inviteBottomSheetPositive.isEnabled = false
                    binding.inviteBottomSheetCode.isSelected = false
                    binding.inviteBottomSheetError.makeGone()
                }
            }
        })
        // The keyboard's send action runs the same click handler as the positive button; returning
        // false leaves the action unconsumed.
        binding.inviteBottomSheetCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                binding.inviteBottomSheetPositive.callOnClick()
            }
            false
        }
        // Appends the length filter to any filters already on the field instead of replacing them;
        // with a limit of 8, typing stops at the eighth character.
        binding.inviteBottomSheetCode.filters = binding.inviteBottomSheetCode.filters + InputFilter.LengthFilter(invite.sheet.limit)
        binding.inviteBottomSheetError.text = invite.sheet.errorText
        // The button can be enabled by three spaces, so the blank check still applies; blank input
        // and a pattern mismatch both show the same error text but log different events.
        binding.inviteBottomSheetPositive.setOnClickListener {
            val code = binding.inviteBottomSheetCode.text.toString()
            if (code.isBlank()) {
                analyzer.logEvent(AnalyzerEventNames.Intro.InviteBottomSheetNoCode.value, null)
                binding.inviteBottomSheetError.makeVisible()
                binding.inviteBottomSheetCode.isSelected = true
            } else if(validCode()) {
                // Validation runs on the text as typed, and only the submitted copy is lowercased,
                // so "ABC12" is matched as "ABC12" and sent as "abc12".
                val codeLowercase = code.lowercase()
                viewModel.applyInviteCode(codeLowercase)
            } else {
                analyzer.logEvent(AnalyzerEventNames.Intro.InviteBottomSheetError.value, null)
                binding.inviteBottomSheetError.makeVisible()
                binding.inviteBottomSheetCode.isSelected = true
            }
        }
        binding.inviteBottomSheetNegative.visibility = View.VISIBLE
        // Declining brings back the presenter's sign-up buttons before closing, as the success
        // path also does.
        binding.inviteBottomSheetNegative.setOnClickListener {
            presenter.showSignUpButtons(true)
            dismiss()
        }
    }

    private fun setupViewModel() {
        // Observing with viewLifecycleOwner stops updates once the sheet's view is destroyed.
        // LOADING disables the button so a second submit cannot start while the request runs, and
        // ERROR re-enables it for another try.
        viewModel.appliedCodeResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    binding.inviteBottomSheetLoading.makeVisible()
                    binding.inviteBottomSheetPositive.isEnabled = false
                }
                Status.SUCCESS -> {
                    binding.inviteBottomSheetLoading.makeGone()
                    binding.inviteBottomSheetPositive.isEnabled = true
                    // The presenter is updated before dismiss() so the intro screen reflects the
                    // applied code as the sheet closes.
                    presenter.showSignUpButtons(true)
                    presenter.inviteCodeApplied()
                    dismiss()
                }
                Status.ERROR -> {
                    binding.inviteBottomSheetLoading.makeGone()
                    binding.inviteBottomSheetPositive.isEnabled = true
                    binding.inviteBottomSheetError.makeVisible()
                    binding.inviteBottomSheetCode.isSelected = true
                }
            }
        }
    }

    /**
     * Regex.matches requires the whole text to match, not just a part of it. The pattern is
     * rebuilt from invite.sheet.regexp on each call.
     */
    private fun validCode(): Boolean {
        val text = binding.inviteBottomSheetCode.text!!
        return Regex(invite.sheet.regexp).matches(text)
    }

    companion object {
        /**
         * Key under which instance() stores the invite object and onViewCreated reads it back.
         */
        private const val ARG_DATA = "arg-data"
        const val TAG = "BottomSheetInviteFragment"

        /**
         * Builds the sheet with the invite object in its arguments and the presenter in a field,
         * so the sheet must be created through this method to do more than close itself.
         */
        fun instance(introPresenter: IntroPresenter, inviteObject: ICInviteObject): BottomSheetInviteFragment {
            val fragment = BottomSheetInviteFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_DATA, inviteObject)
            fragment.arguments = bundle
            // The presenter is held in a field rather than in the bundle, so only instances built
            // here have one (a recreated sheet closes in onViewCreated).
            fragment.presenter = introPresenter
            return fragment
        }
    }
}
