/*
 * Collects a phone number for sign-in. The user picks a dialling code from a spinner, types a
 * number, and the primary button validates it, asks for a captcha token and, optionally after a
 * confirmation dialog, passes the combined number to the view model. The view model's result
 * LiveData then drives the screen: loading locks the input, success or error 1010 opens the
 * code-entry screen, 1008 shows a blocking dialog that pops the intro back stack, and other errors
 * show the error text. The arguments set by instance must be present, and onViewCreated wires
 * observers, views and the captcha controller in that order.
 */
package com.zalrito.components.auth.phone

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.auth.IntroActivity
import com.zalrito.components.auth.code.CodeFragment
import com.zalrito.components.captcha.CaptchaValidationController
import com.zalrito.databinding.FrPhoneBinding
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.Status
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.ICPhoneErrorResponse
import com.zalrito.shared.models.intro.ICPhoneCode2
import com.zalrito.utils.UiUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PhoneFragment: BaseFragment(), StatusbarUpdater {

    companion object {

        private const val ARG_KEY = "arg-key"
        private const val ARG_CODES = "arg-codes"

        /**
         * Packs the captcha key and the code list that onCreateView requires; without either,
         * onCreateView throws IllegalArgumentException.
         */
        fun instance(codes: ArrayList<ICPhoneCode2>, key: String): PhoneFragment {
            val fragment = PhoneFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_KEY, key)
                putParcelableArrayList(ARG_CODES, codes)
            }
            return fragment
        }
    }

    private val phoneViewModel: PhoneViewModel by viewModel()

    private lateinit var captchaValidationController: CaptchaValidationController

    private lateinit var key: String
    private lateinit var binding: FrPhoneBinding
    private lateinit var codes: ArrayList<ICPhoneCode2>
    private val analyzer: AnalyzerTool by inject()
    /**
     * Holds the number as last submitted, so confirmNumber can tell the view model whether the
     * same number is being sent again.
     */
    private var previousNumber: String? = null

    /**
     * Re-validates after every edit. validatePhone attaches it when a number fails and detaches it
     * when one passes, so live checking runs only after a failure.
     */
    private val textWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            validatePhone(binding.etPhone.text.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        key = arguments?.getString(ARG_KEY) ?: throw IllegalArgumentException("PhoneFragment should have captcha key in arguments")
        // TIRAMISU and later use the typed getParcelableArrayList overload, while older releases
        // use the untyped one.
        codes = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getParcelableArrayList(ARG_CODES, ICPhoneCode2::class.java)
        else arguments?.getParcelableArrayList(ARG_CODES))
            ?: throw IllegalArgumentException("PhoneFragment should have phone codes in arguments")
        binding = FrPhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyStatusbarStyle()
        setupViewModel()
        setupSubviews()
        // Runs after setupSubviews. The button listener reads the lateinit
        // captchaValidationController only when tapped, and by then this call has assigned it.
        initializeRecaptchaClient()
        UiUtils.showSoftKeyboardForView(binding.etPhone)
    }

    private fun initializeRecaptchaClient() {
        // The captcha result toggles btAction, so the button stays disabled while the controller
        // reports failure.
        captchaValidationController = CaptchaValidationController(requireActivity(), key) { success ->
            binding.btAction.isEnabled = success
        }
    }

    private fun setupViewModel() {
        // Each emitted code reloads the error text from the translations and hides tvError again.
        phoneViewModel.selectedCode.observe(viewLifecycleOwner) {
            this.setupError(phoneViewModel.translationsRepository.authTranslation().login.phoneNumberTranslation.errorMessage)
        }
        phoneViewModel.result.observe(viewLifecycleOwner) {
            // Null results are ignored.
            if (it == null) return@observe
            when (it.status) {
                Status.LOADING -> {
                    binding.btAction.isEnabled = false
                    binding.etPhone.isEnabled = false
                    binding.etPhone.isSelected = false
                }
                Status.SUCCESS -> {
                    binding.btAction.isEnabled = true
                    binding.etPhone.isEnabled = true
                    binding.etPhone.isSelected = false
                    // Passes the selected code, which proceedToVerification prepends to the typed
                    // number.
                    this.proceedToVerification(phoneViewModel.currentlySelectedCode())
                }
                Status.ERROR -> {
                    binding.btAction.isEnabled = true
                    binding.etPhone.isEnabled = true
                    // If data is not an ICPhoneErrorResponse, the cast yields null and the final
                    // else branch runs.
                    val errorResponse = it.data as? ICPhoneErrorResponse
                    // Code 1010 is handled like success, 1005 and any unrecognised code mark the
                    // field and show tvError, and 1008 shows the blocked dialog.
                    if (errorResponse?.data?.code == 1010) {
                        this.proceedToVerification(phoneViewModel.currentlySelectedCode())
                    } else if (errorResponse?.data?.code == 1005) {
                        binding.etPhone.isSelected = true
                        binding.tvError.makeVisible()
                    } else if (errorResponse?.data?.code == 1008) {
                        showBlockedConfirmation(phoneViewModel.limitTitle, phoneViewModel.limitText, phoneViewModel.limitButton)
                        binding.etPhone.isSelected = true
                    } else {
                        binding.etPhone.isSelected = true
                        binding.tvError.makeVisible()
                    }
                }
            }
        }
    }

    private fun setupSubviews() {
        binding.tvTitle.text = phoneViewModel.title
        binding.tvInfo.text = phoneViewModel.helperText
        binding.etPhone.hint = phoneViewModel.placeholder
        binding.btAction.text = phoneViewModel.button
        this.setupStatusbarMargin()
        this.setupCodesSpinner()
        this.setupBackAction()
        this.setupErrorAction()
        this.setupPrimaryAction()
    }

    private fun setupErrorAction() {
        binding.tvError.setOnClickListener {
            // Clearing the field also triggers the watcher, if it is attached, which re-validates
            // the empty text.
            binding.etPhone.setText("")
        }
    }

    private fun setupBackAction() {
        binding.ibBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setupCodesSpinner() {
        binding.spCodes.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes codes directly, so the adapter must list the codes in the
                // same order.
                phoneViewModel.selectCode(codes[position])
                binding.etPhone.requestFocus()
                UiUtils.showSoftKeyboardForView(binding.etPhone)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // With an empty list the spinner is hidden and no item is ever selected, so selectCode is
        // never called from here.
        if (codes.isEmpty()) {
            binding.spCodes.makeGone()
        } else {
            val adapter = PhoneCodesAdapter(requireContext(), codes)
            adapter.setDropDownViewResource(R.layout.layout_phone_code)
            binding.spCodes.adapter = adapter
            binding.spCodes.setSelection(0)  // Default to the first item
            // A single code is shown but cannot be changed.
            binding.spCodes.isEnabled = codes.size > 1
            binding.spCodes.makeVisible()
        }
    }

    private fun setupPrimaryAction() {
        binding.btAction.setOnClickListener {
            // The number that comes back may have lost leading zeros. For example, "0612" yields
            // "612" if only "612" passes the check.
            val phoneNumber = this.validatePhone(binding.etPhone.text.toString())
            if (phoneNumber != null) {
                UiUtils.hideSoftKeyboardFromView(binding.etPhone)
                confirmNumber(phoneViewModel.currentlySelectedCode() ?: "", phoneNumber, phoneViewModel.alertText, phoneViewModel.alertPositive, phoneViewModel.alertNegative)
            }
        }
        // Only a SEND action without a key event, or with a key-down event, submits. Returning
        // false leaves the default IME handling in place.
        binding.etPhone.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND &&
                (event == null ||
                event.action == KeyEvent.ACTION_DOWN)) {
                binding.btAction.callOnClick()
            }
            false
        }
    }

    private fun setupStatusbarMargin() {
        // Sets the toolbar's top margin to the status bar height. The cast throws if the toolbar's
        // layout params are not MarginLayoutParams.
        val layoutParams = binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = UiUtils.getStatusBarHeight(context)
        binding.toolbar.layoutParams = layoutParams
    }

    override fun applyStatusbarStyle() {
        UiUtils.makeStatusBarTextDark(activity)
    }

    override fun hasTabbar(): Boolean {
        return false
    }

    /**
     * If the number fails and starts with "0", one zero is dropped and the check recurses, so
     * "00612" tries "0612" and then "612". The first form that passes is returned; otherwise the
     * result is null and the error is shown.
     */
    private fun validatePhone(number: String): String? {
        val validPhone = phoneViewModel.validPhone(number)
        if (validPhone) {
            binding.etPhone.removeTextChangedListener(textWatcher)
            binding.etPhone.isSelected = false
            binding.tvError.makeGone()
            binding.tvInfo.makeVisible()
            return number
        }
        if (number.startsWith("0")) {
            return validatePhone(number.replaceFirst("0", ""))
        } else {
            // Removing before adding keeps exactly one watcher registered after repeated failures.
            binding.etPhone.removeTextChangedListener(textWatcher)
            binding.etPhone.addTextChangedListener(textWatcher)
            binding.etPhone.isSelected = true
            binding.tvError.makeVisible()
            val params = hashMapOf(
                "value" to binding.etPhone.text.toString(),
                "check" to (phoneViewModel.currentRegexp() ?: "")
            )
        }
        return null
    }

    private fun proceedToVerification(phoneCode: String?) {
        phoneViewModel.clear()
        val enteredNumber = binding.etPhone.text.toString()
        // Only one leading zero is removed, and the raw field text is used. For example, code
        // "+44" with "07700" gives "+447700".
        val phoneNumber = phoneCode + if (enteredNumber.startsWith("0")) {
            enteredNumber.replaceFirst("0", "")
        } else {
            enteredNumber
        }
        UiUtils.hideSoftKeyboardFromView(binding.etPhone)
        val fragment = CodeFragment.instance(phoneNumber, key)
        // The transaction is added under "intro-tag", the same name showBlockedConfirmation pops
        // inclusively. commitAllowingStateLoss lets the commit go ahead even after the state is
        // saved.
        parentFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent, R.anim.slide_in_left_parent, R.anim.slide_out_right_child)
            replace(R.id.container, fragment, "intro-tag")
            addToBackStack("intro-tag")
        }.commitAllowingStateLoss()
    }

    private fun showBlockedConfirmation(title: String?, text: String?, positiveButton: String?) {
        // Tells the host, if it is an IntroActivity, to hide the phone option on resume. It then
        // pops every back stack entry down to and including "intro-tag".
        val close: () -> Unit = {
            (activity as? IntroActivity)?.shouldHidePhoneOptionOnResume(true)
            parentFragmentManager.popBackStackImmediate("intro-tag", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // If any of the three strings is null or blank, no dialog is shown and close runs at once.
        if (title.isNullOrBlank() || text.isNullOrBlank() || positiveButton.isNullOrBlank()) {
            close()
            return
        }
        // The dialog cannot be cancelled, so its positive button, which runs close, is the only
        // way out.
        AlertDialog.Builder(requireContext(), R.style.ProfilePromptSheetTheme)
            .setCancelable(false)
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(positiveButton) { _, _ ->
                close()
            }
            .create()
            .show()
    }

    private fun setupError(message: String?) {
        // The message is parsed as HTML and stays hidden until a failed check or an error result
        // shows it.
        binding.tvError.text = UiUtils.fromHtml(message)
        binding.tvError.makeGone()
    }

    private fun confirmNumber(phoneCode: String, phoneNumber: String, title: String?, positiveButton: String?, negativeButton: String?) {
        // The request uses the number with one leading zero removed, while the dialog and
        // previousNumber keep it as given. For example, "+33" and "0612" send "+33612" but display
        // "+330612".
        val strippedNumber = if (phoneNumber.startsWith("0")) phoneNumber.replaceFirst("0", "") else phoneNumber
        // Acts only while the fragment is added. The third argument is true when this number
        // equals the previous submission.
        val onComplete: (String) -> Unit = { token ->
            if (isAdded) {
                phoneViewModel.verifyPhone("$phoneCode$strippedNumber", token, previousNumber == phoneNumber)
                previousNumber = phoneNumber
            }
        }
        // The token is requested first, so any confirmation dialog appears only after it arrives.
        // If any dialog string is missing, the token is sent straight away.
        captchaValidationController.generateToken { token ->
            if (title.isNullOrBlank() || positiveButton.isNullOrBlank() || negativeButton.isNullOrBlank()) {
                onComplete(token)
                return@generateToken
            }
            activity?.let {
                if (!isAdded) {
                    onComplete("")
                }
                // The negative button only dismisses the dialog, so no request is sent and
                // previousNumber stays unchanged.
                AlertDialog.Builder(it)
                    .setTitle(title)
                    .setMessage("$phoneCode$phoneNumber")
                    .setPositiveButton(positiveButton) { _, _ ->
                        onComplete(token)
                    }
                    .setNegativeButton(negativeButton) { _, _ -> }
                    .create()
                    .show()
            }
        }
    }
}
