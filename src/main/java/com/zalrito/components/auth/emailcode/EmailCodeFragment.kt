/*
 * Shows a screen for entering an emailed verification code. Screen content is loaded through
 * LoginViewModel and passed to EmailCodePresenter, which calls back into the EmailCodeView methods
 * here to fill the title, text, hint, error, button and resend label. The code is submitted when
 * it reaches six characters, on the keyboard send action, or on the button. A successful
 * verification posts a LoginSuccessEvent on EventBus, and error code 1002 leads to a resend. The
 * presenter must exist before onViewCreated registers observers, and it is destroyed together with
 * the view.
 */
package com.zalrito.components.auth.emailcode

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.auth.login.LoginViewModel
import com.zalrito.databinding.FrEmailCodeBinding
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.service.event.intro.LoginSuccessEvent
import com.zalrito.shared.Status
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.ICErrorResponse
import com.zalrito.shared.models.intro.ICEmailCodeButton
import com.zalrito.shared.pojo.ICSession
import com.zalrito.utils.UiUtils
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmailCodeFragment: BaseFragment(), StatusbarUpdater, EmailCodeView {

    companion object {
        private const val ARG_EMAIL = "arg-email"
        private const val ARG_TIMEOUT = "arg-timeout"

        /**
         * Stores the email and timeout under the same keys that onCreateView reads back.
         */
        fun instance(email: String, timeout: Int): EmailCodeFragment {
            return EmailCodeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_EMAIL, email)
                    putInt(ARG_TIMEOUT, timeout)
                }
            }
        }
    }

    private val codeViewModel: LoginViewModel by viewModel()
    private val analyzer: AnalyzerTool by inject()

    private lateinit var binding: FrEmailCodeBinding
    private lateinit var presenter: EmailCodePresenter
    /**
     * Fires only when the length is exactly 6, so a seventh character does not submit again;
     * clearing the field gives length 0 and never submits.
     */
    private val codeWatcher: TextWatcher = object: TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Submit automatically once the full code is entered
            if (s?.toString()?.length == 6) {
                primaryAction()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FrEmailCodeBinding.inflate(inflater, container, false)

        // Throws IllegalArgumentException with this message when no email was passed.
        val email = requireNotNull(arguments?.getString(ARG_EMAIL)) {"EmailCodeFragment should have email in arguments"}
        // A Bundle without the key yields 0 from getInt, so the 60 fallback applies only when
        // arguments itself is null.
        val resendTimeout = arguments?.getInt(ARG_TIMEOUT) ?: 60

        // The mask drops the alpha byte, so a color of 0xFF336699 becomes "#336699".
        val colorHexString = String.format("#%06X", ContextCompat.getColor(binding.root.context, R.color.colorSecondary5) and 0xFFFFFF)
        // Built here because the observers set up in onViewCreated call the presenter as soon as
        // data arrives.
        presenter = EmailCodePresenter(this, email, resendTimeout, colorHexString)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyStatusbarStyle()
        setupViewModel()
        setupSubviews()
        // Runs after the getScreen() observer and the views are set up.
        codeViewModel.getScreen_2()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter holds this fragment as its view, so it is released together with the view.
        presenter.destroy()
    }

    private fun setupViewModel() {
        // LOADING disables the button, ERROR shows the reconnect group, and SUCCESS hides it and
        // lets the presenter fill the views.
        codeViewModel.getScreen().observe(viewLifecycleOwner, { event ->
            when(event.status) {
                Status.LOADING -> showLoadingAnimation()
                Status.ERROR -> {
                    hideLoadingAnimation()
                    binding.vgReconnect.root.makeVisible()
                }
                Status.SUCCESS -> {
                    hideLoadingAnimation()
                    binding.vgReconnect.root.makeGone()
                    presenter.process(event.data)
                }
            }
        })
    }

    private fun hideLoadingAnimation() {
        binding.btAction.isEnabled = true
        binding.loadingAnimation.visibility = View.GONE
    }

    /**
     * Alpha starts at 0 so the indicator fades in over 400 ms, and the button stays disabled until
     * hideLoadingAnimation re-enables it.
     */
    private fun showLoadingAnimation() {
        binding.btAction.isEnabled = false
        binding.loadingAnimation.alpha = 0.0f
        binding.loadingAnimation.visibility = View.VISIBLE

        binding.loadingAnimation.animate()
                .alpha(1.0f)
                .setDuration(400)
                .start()
    }

    /**
     * The code field and the action button start hidden; setupPlaceholder and setupButton reveal
     * them once the presenter has content.
     */
    private fun setupSubviews() {
        setupReconnect()
        setupStatusbarMargin()
        setupCodeEdit()
        setupErrorAction()
        setupPrimaryAction()
        setupSecondaryAction()
        setupResendAction()
    }

    private fun setupReconnect() {
        binding.vgReconnect.root.makeGone()
        // Hides the reconnect group and requests the screen again, which reuses the same observer.
        binding.vgReconnect.btRetry.setOnClickListener {
            binding.vgReconnect.root.makeGone()
            codeViewModel.getScreen_2()
        }
    }

    private fun setupErrorAction() {
        // Tapping the error clears the entered code and the error state, then reopens the keyboard
        // for a new attempt.
        binding.tvError.setOnClickListener {
            binding.tvError.makeGone()
            binding.etCode.isSelected = false
            binding.etCode.setText("")
            UiUtils.showSoftKeyboardForView(binding.etCode)
        }
    }

    private fun setupCodeEdit() {
        binding.etCode.makeGone()
        binding.etCode.addTextChangedListener(codeWatcher)
        binding.etCode.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) primaryAction()
            // Returning false lets the default editor action handling run as well.
            false
        }
        binding.etCode.requestFocus()
        UiUtils.showSoftKeyboardForView(binding.etCode)
    }

    private fun setupResendAction() {
        binding.tvResend.setOnClickListener {
            resendCode()
        }
    }

    private fun resendCode() {
        // Each call observes a new LiveData from verifyEmail. The guards skip updates once the
        // fragment is detached or its activity is finishing.
        codeViewModel.verifyEmail(presenter.email).observe(viewLifecycleOwner) { event ->
            if (!isAdded || activity == null || requireActivity().isFinishing) return@observe
            if (event == null) return@observe
            when(event.status) {
                Status.LOADING -> showLoadingAnimation()
                Status.ERROR -> {
                    hideLoadingAnimation()
                }
                Status.SUCCESS -> {
                    hideLoadingAnimation()
                    presenter.resendCode(event.data)
                }
            }
        }
        // The field is cleared immediately, before any response arrives.
        binding.etCode.setText("")
    }

    override fun setupTitle(title: String?) {
        binding.tvTitle.text = title
    }

    override fun setupText(text: String?) {
        binding.tvText.text = text
    }

    override fun setupPlaceholder(placeholder: String?) {
        binding.etCode.makeVisible()
        binding.etCode.hint = placeholder
        binding.etCode.setText("")
    }

    /**
     * The error text is stored but stays hidden until validateCode or an ERROR status shows it.
     */
    override fun setupError(text: String?) {
        binding.tvError.text = UiUtils.fromHtml(text)
        binding.tvError.makeGone()
    }

    override fun setupButton(button: ICEmailCodeButton?) {
        binding.btAction.text = UiUtils.fromHtml(button?.label)
        binding.btAction.makeVisible()
    }

    override fun setupResendAfter(waitingText: String) {
        // Returns early when the fragment is detached, leaving the views unchanged.
        if (!isAdded || activity == null) return
        binding.tvResend.makeVisible()
        // While waiting, taps on the resend label do nothing; setupResendNow makes it clickable
        // again.
        binding.tvResend.isClickable = false
        binding.tvResend.text = UiUtils.fromHtml(waitingText)
    }

    override fun setupResendNow(nowText: String) {
        if (!isAdded || activity == null) return
        binding.tvResend.makeVisible()
        binding.tvResend.isClickable = true
        binding.tvResend.text = UiUtils.fromHtml(nowText)
    }

    private fun setupSecondaryAction() {
        binding.ibBack.setOnClickListener {
            parentFragmentManager.popBackStackImmediate()
        }
    }

    private fun setupPrimaryAction() {
        binding.btAction.makeGone()
        binding.btAction.setOnClickListener {
            primaryAction()
        }
    }

    /**
     * Returns early when the fragment is not added, since bindings and viewLifecycleOwner are
     * needed below.
     */
    private fun primaryAction() {
        if (!isAdded) return
        if (validateCode()) {
            UiUtils.hideSoftKeyboardFromView(binding.etCode)
            // The code is sent as an Int, so "004512" is sent as 4512, and the text must parse as
            // a decimal within Int range.
            codeViewModel.verifyEmailCode(presenter.email, binding.etCode.text.toString().toInt()).observe(viewLifecycleOwner) { event ->
                if (!isAdded || activity == null || requireActivity().isFinishing) return@observe
                if (event == null) return@observe
                when(event.status) {
                    Status.LOADING -> {
                        showLoadingAnimation()
                        // Clears any earlier error marking while the request runs.
                        binding.etCode.isSelected = false
                        binding.tvError.makeGone()
                    }
                    Status.ERROR -> {
                        hideLoadingAnimation()
                        // The selected state marks the field as invalid alongside the visible
                        // error text.
                        binding.etCode.isSelected = true
                        binding.tvError.makeVisible()
                        // Server requires a new code to be sent
                        val response = event.data as? ICErrorResponse
                        if (response != null && response.data.code == 1002) showCodeResendRequired()
                    }
                    Status.SUCCESS -> {
                        hideLoadingAnimation()
                        if (event.data == null) return@observe
                        // The data is cast to ICSession and broadcast, so subscribers to
                        // LoginSuccessEvent handle what happens after login.
                        EventBus.getDefault().post(LoginSuccessEvent(event.data as ICSession))
                    }
                }
            }
        }
    }

    /**
     * With a limitPopup, shows a non-cancelable dialog whose positive button resends; missing
     * label, text or button text become empty strings. Without one, the code is resent at once.
     */
    private fun showCodeResendRequired() {
        presenter.limitPopup?.let {
            AlertDialog.Builder(requireContext(), R.style.ProfilePromptSheetTheme)
                .setCancelable(false)
                .setTitle(it.label ?: "")
                .setMessage(it.text ?: "")
                .setPositiveButton(it.positive ?: "") { _, _ ->
                    resendCode()
                }
                .create()
                .show()
        } ?: resendCode()
    }

    override fun applyStatusbarStyle() {
        UiUtils.makeStatusBarTextDark(activity)
    }

    private fun setupStatusbarMargin() {
        binding.toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The toolbar sits below the status bar plus general_margin; for example, 72 + 16
            // gives 88 px. With no context, the margin adds 0.
            topMargin = UiUtils.getStatusBarHeight(context) + (context?.resources?.getDimensionPixelSize(R.dimen.general_margin) ?: 0)
        }
    }

    /**
     * Only blank input fails here; codes shorter than six characters still pass and are sent.
     */
    private fun validateCode(): Boolean {
        return if (binding.etCode.text.toString().isBlank()) {
            binding.etCode.isSelected = true
            binding.tvError.makeVisible()
            false
        } else {
            binding.etCode.isSelected = false
            binding.tvError.makeGone()
            true
        }
    }

    override fun hasTabbar(): Boolean {
        return false
    }

}
