/*
 * Shows a full-screen warning built from the registration texts in the translations repository,
 * with no tab bar and a transparent, dark-text status bar. On view creation the status bar is
 * styled first, then the toolbar margin, texts and button listeners are set up from the inflated
 * binding. The primary button logs an analytics event and asks the hosting IntroActivity for a
 * session. The secondary button opens a chooser for sending a plain-text support message.
 */
package com.zalrito.components.auth.warning

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.auth.IntroActivity
import com.zalrito.databinding.FrNewAccountWarningBinding
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.translations.domain.repositories.TranslationsRepository
import com.zalrito.utils.UiUtils

import org.koin.android.ext.android.inject

class AuthWarningFragment : BaseFragment(), StatusbarUpdater {

    private val translationsRepository: TranslationsRepository by inject()
    private val analyzer: AnalyzerTool by inject()

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FrNewAccountWarningBinding

    companion object {
        /**
         * The fragment takes no arguments, so the bundle it gets is always empty.
         */
        fun instance(): AuthWarningFragment {
            val args = Bundle()
            val fragment = AuthWarningFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Tells BaseFragment that this screen shows no tab bar.
     */
    override fun hasTabbar() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FrNewAccountWarningBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The status bar is made transparent here, so setupSubviews later pushes the toolbar down
        // by the status bar height to keep it clear of that area.
        applyStatusbarStyle()
        setupSubviews()
    }

    // Methods
    private fun setupSubviews() {
        setupStatusbarMargin()
        setupTexts()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.btSecondary.setOnClickListener { provideFeedback() }
        // The safe cast means that under any other host activity the tap only logs the event and
        // does nothing else.
        binding.btPrimary.setOnClickListener {
            analyzer.logEvent(AnalyzerEventNames.Registration.AccountMergedWarning)
            (activity as? IntroActivity)?.getSession()
        }
    }

    private fun provideFeedback() {
        // An ACTION_SEND intent of type text/plain, wrapped in a chooser, lets the user choose
        // which app sends the prefilled recipient and subject.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@helpdesk.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, "Example Helpdesk")
        startActivity(Intent.createChooser(intent, "Helpdesk..."))
    }

    private fun setupTexts() {
        // Each line reads the translation again, and the texts are set only once per view
        // creation.
        binding.tvTitle.text = translationsRepository.authTranslation().registration.emailExistsTranslation.title
        binding.tvText.text = translationsRepository.authTranslation().registration.emailExistsTranslation.text
        binding.btPrimary.text = translationsRepository.authTranslation().registration.emailExistsTranslation.primaryButton
        binding.btSecondary.text = translationsRepository.authTranslation().registration.emailExistsTranslation.helperText
    }

    private fun setupStatusbarMargin() {
        // The cast throws ClassCastException if the toolbar's parent gives it layout params
        // without margins. Assigning the params back makes the new top margin take effect.
        val toolbarParams = binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        toolbarParams.topMargin = UiUtils.getStatusBarHeight(context)
        binding.toolbar.layoutParams = toolbarParams
    }

    override fun applyStatusbarStyle() {
        UiUtils.makeStatusBarTextDark(activity)
        UiUtils.makeStatusBarTransparent(activity)
    }
}
