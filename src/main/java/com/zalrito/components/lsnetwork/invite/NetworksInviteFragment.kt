/*
 * A bottom sheet where the user types an invite code and submits it through
 * NetworksInviteViewModel. onCreateDialog opens the sheet fully expanded, and onViewCreated sets
 * up the views before attaching the observers. The submit button is enabled from three typed
 * characters on. Blank codes and codes that fail the invite sheet's pattern show the error
 * locally; other codes are passed to applyInviteCode. The loading, error, data and someNetwork
 * LiveData then drive the spinner, the error state and dismissal.
 */
package com.zalrito.components.lsnetwork.invite

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalrito.R
import com.zalrito.databinding.FrNetworksInviteBinding
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import org.koin.androidx.viewmodel.ext.android.viewModel

class NetworksInviteFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FrNetworksInviteBinding

    val viewModel: NetworksInviteViewModel by viewModel()

    override fun getTheme() = R.style.BottomSheetDialogTheme
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            // Skipping the collapsed state with an expanded start makes the sheet open at full
            // height and close straight from there.
            dialog.behavior.skipCollapsed = true
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FrNetworksInviteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleViews()
        // The observers are attached after handleViews, so values they receive later override the
        // defaults set there, such as the disabled submit button.
        setupViewModel()
    }

    private fun handleViews() {
        binding.inviteBottomSheetLoading.makeGone()

        binding.inviteCode.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The length counts any characters: "ab" keeps the button disabled, while "abc"
                // enables it.
                if (s!!.length >= 3) {
                    binding.invitePositive.isEnabled = true
                } else {
                    binding.invitePositive.isEnabled = false
                    // Dropping under three characters also clears any shown error, since
                    // isSelected on the field marks the error highlight.
                    binding.inviteCode.isSelected = false
                    binding.inviteError.makeGone()
                }
            }

        })

        binding.inviteCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND && binding.invitePositive.isEnabled) {
                binding.invitePositive.callOnClick()
            }

            false
        }

        binding.invitePositive.setOnClickListener {
            val code = binding.inviteCode.text.toString()
            // Three spaces pass the length check and enable the button, but they are blank, so the
            // error shows and nothing is sent.
            if (code.isBlank()) {
                binding.inviteError.makeVisible()
                binding.inviteCode.isSelected = true
                return@setOnClickListener
            }

            if (!validCode()) {
                binding.inviteError.makeVisible()
                binding.inviteCode.isSelected = true
                return@setOnClickListener
            }

            viewModel.applyInviteCode(code)
        }

        binding.inviteNegative.setOnClickListener {
            dismiss()
        }

        val networkBanner = viewModel.lifestylesNetworksRepository.networkBanner.value
        val translations = viewModel.translationsRepository.networksTranslation()
        binding.inviteError.text = translations.networkJoinInviteCodeScreen.errorText
        binding.inviteTitle.text = translations.networkJoinInviteCodeScreen.title
        binding.inviteCode.hint = translations.networkJoinInviteCodeScreen.placeholder
        binding.invitePositive.text = translations.networkJoinInviteCodeScreen.primaryAction
        binding.inviteNegative.text = translations.networkJoinInviteCodeScreen.secondaryAction
        binding.invitePositive.isEnabled = false
        // With no banner the profile-widget text is used; otherwise "%name%" is replaced with the
        // banner's name, so a banner named "Runners" turns "Join %name%" into "Join Runners".
        if (networkBanner == null) {
            binding.inviteSubtitle.text = translations.networkJoinInviteCodeScreen.textProfileWidget
        } else {
            binding.inviteSubtitle.text = translations.networkJoinInviteCodeScreen.text.replace(
                "%name%",
                networkBanner.name
            )
        }

        val invite = viewModel.inviteSheet
        if (invite != null) {
            // The length filter is appended to the existing filters, not swapped in for them; with
            // a limit of 6, input past six characters is cut off.
            binding.inviteCode.filters = binding.inviteCode.filters + InputFilter.LengthFilter(
                invite.limit
            )
        }
    }

    private fun setupViewModel() {
        // Loading re-enables the button when it ends, whatever the length of the current text.
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                binding.inviteBottomSheetLoading.makeVisible()
                binding.invitePositive.isEnabled = false
            } else {
                binding.inviteBottomSheetLoading.makeGone()
                binding.invitePositive.isEnabled = true
            }
        }

        // Any non-null error shows the message and highlights the field; null clears both.
        viewModel.error.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.inviteError.makeVisible()
                binding.inviteCode.isSelected = true
            } else {
                binding.inviteError.makeGone()
                binding.inviteCode.isSelected = false
            }
        }

        // A successful join closes the sheet; the null posted before an error leaves it open.
        viewModel.data.observe(viewLifecycleOwner) {
            if (it != null) {
                dismiss()
            }
        }

        // A non-null network also closes the sheet.
        viewModel.someNetwork.observe(viewLifecycleOwner) {
            if (it != null) {
                dismiss()
            }
        }
    }

    // Without a pattern from the invite sheet every code counts as valid.
    private fun validCode(): Boolean {
        val regexp = viewModel.inviteSheet?.regexp
        if (regexp.isNullOrBlank()) {
            return true
        }

        // matches needs the whole text to fit the pattern, so "[A-Z]{4}" accepts "ABCD" but
        // rejects "ABCDE".
        return binding.inviteCode.text!!.matches(Regex(regexp))
    }

    companion object {
        /**
         * Tag string kept alongside the fragment's factory method.
         */
        const val TAG = "NetworksInviteFragment"

        @JvmStatic
        fun instance(): NetworksInviteFragment {
            return NetworksInviteFragment()
        }
    }
}
