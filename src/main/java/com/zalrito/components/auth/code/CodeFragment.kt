/*
 * Runs the screen where the user enters a six-digit SMS verification code for a phone number,
 * using a phone number and captcha key passed in through its arguments. A code can be typed,
 * filled in from a local broadcast, or sent with the button or the keyboard's send action. Every
 * path goes through validateCode and then codeViewModel.verifyCode, and the observed result
 * LiveData toggles the button, the error text and the keyboard. The captcha controller enables the
 * primary button once it is ready and supplies the token that resending needs before
 * phoneViewModel.verifyPhone is called. The broadcast receiver is registered in onStart and
 * unregistered in onStop.
 */
package com.zalrito.components.auth.code

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.auth.IntroActivity
import com.zalrito.components.auth.phone.PhoneViewModel
import com.zalrito.components.captcha.CaptchaValidationController
import com.zalrito.databinding.FrCodeBinding
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.Status
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.ICPhoneErrorResponse
import com.zalrito.utils.UiUtils
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CodeFragment : BaseFragment(), StatusbarUpdater {
    private val codeViewModel by viewModel<CodeViewModel>()
    private val phoneViewModel by viewModel<PhoneViewModel>()
    private val analyzer by inject<AnalyzerTool>()

    /**
     * Both fields are assigned in onCreateView, so reading them before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var phoneNumber: String
    private lateinit var key: String

    private lateinit var binding: FrCodeBinding
    private lateinit var captchaValidationController: CaptchaValidationController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrCodeBinding.inflate(inflater, container, false)

        // Both arguments are required; a fragment not built through instance fails here with
        // IllegalArgumentException instead of later with an empty number or key.
        phoneNumber = arguments?.getString(ARG_NUMBER)
            ?: throw IllegalArgumentException("CodeFragment should have phone number in arguments")

        key = arguments?.getString(ARG_KEY)
            ?: throw IllegalArgumentException("CodeFragment should have captcha key in arguments")

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyStatusbarStyle()
        setupViewModel()
        setupSubviews()
        // The resend listener set up in setupSubviews only reads this lateinit controller when
        // clicked, so creating it after that call is fine. Its readiness callback then drives
        // whether btAction is enabled.
        initializeRecaptchaClient()
        setupSmsReceiver()

        // Focusing the field and opening the keyboard lets the user start typing the code without
        // tapping first.
        binding.etCode.requestFocus()
        UiUtils.showSoftKeyboardForView(binding.etCode)
    }

    override fun onStop() {
        // The receiver is active only while the fragment is started, so a broadcast arriving while
        // it is stopped never touches the binding.
        resetCodeReceiver()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        setupCodeReceiver()
    }

    override fun hasTabbar(): Boolean = false

    // SUBVIEWS

    private fun setupSubviews() {
        binding.tvTitle.text = codeViewModel.title
        // Joins the view model text and the number with a space, e.g. "Sent to" plus "+15550100"
        // gives "Sent to +15550100".
        binding.tvEditNumber.text = "${codeViewModel.text} $phoneNumber"
        binding.btAction.text = codeViewModel.button

        // The HTML error message is built once and hidden; validateCode and the result observer
        // later show or hide it.
        binding.tvError.text = UiUtils.fromHtml(codeViewModel.errorMessage)
        binding.tvError.makeGone()

        binding.etCode.hint = codeViewModel.placeholder

        setupStatusbarMargin()
        setupCodeEdit()
        setupErrorAction()
        setupPrimaryAction()
        setupSecondaryAction()
        setupResendAction()
    }

    private fun setupErrorAction() {
        // Tapping the error clears the field. The empty text reaches codeWatcher with length 0, so
        // nothing is submitted.
        binding.tvError.setOnClickListener {
            binding.tvError.makeGone()
            binding.etCode.isSelected = false
            binding.etCode.setText("")
        }
    }

    private fun setupCodeEdit() {
        binding.etCode.addTextChangedListener(codeWatcher)
        // Returning false keeps the editor's default handling of the action after primaryAction
        // has run.
        binding.etCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                primaryAction()
            }
            false
        }
    }

    private fun setupResendAction() {
        binding.tvResend.setOnClickListener {
            // The token arrives asynchronously, so the isAdded check keeps a detached fragment
            // from calling the view models or touching the binding. Clearing the field afterwards
            // lets a new code auto-submit.
            captchaValidationController.generateToken { token ->
                if (isAdded) {
                    codeViewModel.resendCode()
                    phoneViewModel.verifyPhone(phoneNumber, token, false)
                    binding.etCode.setText("")
                }
            }
        }
    }

    private fun setupSecondaryAction() {
        binding.ibBack.setOnClickListener {
            codeViewModel.editNumber(activity)
        }
    }

    private fun setupPrimaryAction() {
        binding.btAction.setOnClickListener {
            primaryAction()
        }
    }

    private fun primaryAction() {
        if (validateCode()) {
            // validateCode has rejected blank text, so the digits are parsed here, e.g. "482913"
            // becomes 482913, and sent along with the phone number.
            val code = binding.etCode.text.toString().toInt()
            codeViewModel.verifyCode(code, phoneNumber)
        }
    }

    private fun setupStatusbarMargin() {
        (binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = UiUtils.getStatusBarHeight(context)
            binding.toolbar.layoutParams = this
        }
    }

    // CAPTCHA

    private fun initializeRecaptchaClient() {
        captchaValidationController = CaptchaValidationController(
            requireActivity(), key
        ) { isReady ->
            binding.btAction.isEnabled = isReady
        }
    }

    // SMS

    private fun setupSmsReceiver() {
        val client = SmsRetriever.getClient(requireContext())
        // The outcome of starting the retriever is only logged. The field is filled only from the
        // local broadcast that codeReceiver handles.
        val task = client.startSmsRetriever()
        task.addOnSuccessListener {
            // Successfully started retriever
            System.out.print("waiting for SMS with code...")
        }
        task.addOnFailureListener {
            // Failed to start retriever
            System.out.print("not waiting for SMS with code...")
        }
    }

    /**
     * Takes the first run of six digits from the "arg-content" extra, e.g. "Code: 123456." gives
     * "123456", and a longer run such as "12345678" gives "123456". Setting the text triggers
     * codeWatcher, which submits it, and setSelection moves the cursor to the end.
     */
    private val codeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.extras?.getString("arg-content")?.let { text ->
                val pattern: Pattern = Pattern.compile("(\\d{6})")
                val matcher: Matcher = pattern.matcher(text)
                if (matcher.find()) {
                    val code: String = matcher.group()
                    binding.etCode.setText(code)
                    binding.etCode.setSelection(code.length)
                }
            }
        }
    }

    // Submits the code automatically once six characters are entered
    private val codeWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // The check is for exactly six characters, so typing a seventh does not submit again
            // and deleting back to six does.
            if (s?.toString()?.length == 6) {
                primaryAction()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private fun resetCodeReceiver() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(codeReceiver)
    }

    private fun setupCodeReceiver() {
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            codeReceiver, IntentFilter("com.zalrito.components.auth.code")
        )
    }

    // VIEW MODEL

    private fun setupViewModel() {
        // A null or blank resend text hides the link. Otherwise the text is rendered as HTML and
        // enabled according to codeViewModel.clickable as read at that moment.
        codeViewModel.resend.observe(viewLifecycleOwner, { resend ->
            if (resend.isNullOrBlank()) {
                binding.tvResend.makeGone()
            } else {
                binding.tvResend.isEnabled = codeViewModel.clickable
                binding.tvResend.text = UiUtils.fromHtml(resend)
                binding.tvResend.makeVisible()
            }
        })

        codeViewModel.result.observe(viewLifecycleOwner, { response ->
            when (response.status) {
                Status.LOADING -> {
                    // Disabling the button while loading blocks a second submission; hiding the
                    // keyboard shows the request is under way.
                    binding.btAction.isEnabled = false
                    binding.etCode.isSelected = false
                    binding.tvError.makeGone()
                    UiUtils.hideSoftKeyboardFromView(binding.etCode)
                }
                Status.ERROR -> {
                    binding.btAction.isEnabled = true
                    val data = response.data
                    if (data is ICPhoneErrorResponse) {
                        // Error code 1007 shows the limit dialog instead of the inline error. The
                        // labelled return skips the generic handling below.
                        when (data.data.code) {
                            1007 -> {
                                showBlockedConfirmation(
                                    codeViewModel.limitTitle,
                                    codeViewModel.limitText,
                                    codeViewModel.limitButton
                                )
                                binding.etCode.isSelected = true
                                return@observe
                            }
                        }
                    }
                    // Any other error marks the field, shows the message, and leaves the button
                    // enabled for a retry.
                    binding.etCode.isSelected = true
                    binding.tvError.makeVisible()
                }
                Status.SUCCESS -> {
                    // On success the event is logged and the button stays disabled, so the same
                    // code cannot be sent again from this screen.
                    analyzer.logEvent(AnalyzerEventNames.Registration.PhoneNumberVerified)
                    binding.btAction.isEnabled = false
                    binding.etCode.isSelected = false
                    binding.tvError.makeGone()
                    UiUtils.hideSoftKeyboardFromView(binding.etCode)
                }
            }
        })

        phoneViewModel.result.observe(viewLifecycleOwner, { response ->
            if (response == null) return@observe

            when (response.status) {
                Status.LOADING -> {

                }
                Status.ERROR -> {

                }
                Status.SUCCESS -> {

                }
            }
        })
    }

    // ACTIONS

    private fun validateCode(): Boolean {
        // Only blank input is rejected; it marks the field as selected and shows the error text.
        if (binding.etCode.text.toString().isBlank()) {
            binding.etCode.isSelected = true
            binding.tvError.makeVisible()
            return false
        }
        binding.etCode.isSelected = false
        binding.tvError.makeGone()
        return true
    }

    private fun showBlockedConfirmation(title: String?, text: String?, button: String?) {
        // Tells IntroActivity to hide its phone option when it resumes, then synchronously pops
        // the back stack up to and including the entry named "intro-tag".
        val action = {
            val intro = activity
            if (intro is IntroActivity) {
                intro.shouldHidePhoneOptionOnResume(true)
            }
            parentFragmentManager.popBackStackImmediate("intro-tag", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        // If any of the three strings is missing, the dialog is skipped and the action runs at
        // once.
        if (title.isNullOrBlank() || text.isNullOrBlank() || button.isNullOrBlank()) {
            action()
        } else {
            // The dialog cannot be cancelled, so its single button, which runs the action, is the
            // only way to dismiss it.
            val builder = AlertDialog.Builder(requireContext(), R.style.ProfilePromptSheetTheme)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(button) { _, _ ->
                    action()
                }
            builder.create().show()
        }
    }

    override fun applyStatusbarStyle() {
        UiUtils.makeStatusBarTextDark(activity)
    }

    companion object {
        private const val ARG_NUMBER = "arg-number"
        private const val ARG_KEY = "arg-key"

        /**
         * Builds the fragment with the two arguments that onCreateView requires; other ways of
         * creating it make onCreateView throw.
         */
        fun instance(phoneNumber: String, key: String): CodeFragment {
            val fragment = CodeFragment()
            fragment.arguments = bundleOf(
                ARG_NUMBER to phoneNumber,
                ARG_KEY to key
            )
            return fragment
        }
    }
}
