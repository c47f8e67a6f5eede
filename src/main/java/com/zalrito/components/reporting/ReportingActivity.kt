/*
 * Runs a reporting screen for one user. It reads the user ID and optional trigger from the
 * launching Intent and stores them in ReportingPresenter, then asks ReportingViewModel for
 * reporting options. A result shows a MainCategoryFragment, while null shows a retry view whose
 * button repeats the same load. A layout listener compares the window's height with the content's
 * to tell each KeyboardAvoidingFragment whether the keyboard is open. setupWith must run before
 * loadData, because loadData reads presenter.userId.
 */
package com.zalrito.components.reporting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import com.zalrito.R
import com.zalrito.activity.BaseToastActivity
import com.zalrito.components.reporting.fragments.MainCategoryFragment
import com.zalrito.databinding.ActivityReportingBinding
import com.zalrito.service.event.ShowToastEvent
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICReportingResponse
import com.zalrito.utils.UiUtils2
import com.zalrito.utils.UiUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject

class ReportingActivity : BaseToastActivity() {

    private lateinit var binding: ActivityReportingBinding

    private val viewModel: ReportingViewModel by viewModels()
    private val presenter: ReportingPresenter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus.register throws for a subscriber that is already registered, so the
        // registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        UiUtils.makeStatusBarPrimary(this)
        UiUtils.makeStatusBarTextDark(this)

        binding = ActivityReportingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.decorView.rootView.setBackgroundColor(Color.TRANSPARENT)

        // setupWith throws IllegalArgumentException when this extra is missing, so callers should
        // build the Intent with instance().
        val userId = intent.getStringExtra(EXTRA_USER_ID)
        // The safe cast turns an absent or non-LikeSource extra into a null trigger.
        val trigger = intent.getSerializableExtra(EXTRA_TRIGGER) as? LikeSource
        presenter.setupWith(userId, trigger)

        prepareTreeObserver()
        prepareReconnectView()
        loadData()
    }

    private fun prepareTreeObserver() {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            // The window's root height minus this layout's height grows when the keyboard shrinks
            // the content. If the threshold came to 600, a 2000 tall root and 1200 tall content
            // would give 800, and fragments would get keyboardShown.
            val heightDiff = binding.root.rootView.height - binding.root.height
            if (heightDiff > UiUtils2.dpToPx(this, 200f)) {
                // The listener runs on every layout pass, so fragments can get repeated shown or
                // hidden calls while nothing changes.
                supportFragmentManager.fragments
                    .forEach {
                        if (it is KeyboardAvoidingFragment) {
                            it.keyboardShown()
                        }
                    }
            } else {
                supportFragmentManager.fragments
                    .forEach {
                        if (it is KeyboardAvoidingFragment) {
                            it.keyboardHidden()
                        }
                    }
            }
        }
    }

    private fun loadData() {
        showLoadingAnimation()
        // Hides any retry view left from an earlier failure while the new request runs.
        binding.vgReconnect.root.makeGone()

        val option = viewModel.loadReporting(
            userId = presenter.userId,
            trigger = presenter.trigger?.value
        )

        option.observe(this) {
            hideLoadingAnimation()
            // A null value is treated as a failed load and leads to the retry view.
            if (it != null) {
                setupMainCategoryFragment(it)
                binding.vgReconnect.root.makeGone()
            } else {
                UiUtils.makeStatusBarPrimary(this)
                UiUtils.makeStatusBarTextDark(this)
                binding.vgReconnect.root.makeVisible()
            }
        }
    }

    private fun prepareReconnectView() {
        binding.vgReconnect.btRetry.setOnClickListener { loadData() }
    }

    private fun setupMainCategoryFragment(options: ICReportingResponse) {
        // Replacing under TAG swaps out a fragment from an earlier successful load instead of
        // stacking a second one.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragment_container,
                MainCategoryFragment.instance(presenter.userId, presenter.trigger, options),
                TAG
            )
            .commit()
    }

    private fun hideLoadingAnimation() {
        binding.loadingAnimation.makeGone()
    }

    private fun showLoadingAnimation() {
        // Starting from alpha 0 makes the loader fade in over 400 ms on every load, including
        // retries.
        binding.loadingAnimation.alpha = 0f
        binding.loadingAnimation.makeVisible()
        binding.loadingAnimation.animate().alpha(1f).setDuration(400).start()
    }

    @Subscribe
    override fun onEvent(event: ShowToastEvent) {
        showToast(event.toasts)
    }

    companion object {
        private const val TAG = "reporting-tag"

        const val EXTRA_TRIGGER = "EXTRA_TRIGGER"
        const val EXTRA_USER_ID = "EXTRA_USER_ID"
        const val EXTRA_BLOCK = "EXTRA_BLOCK"

        /**
         * Builds the Intent this activity expects; a null trigger is stored as-is and later comes
         * back as null.
         */
        fun instance(fromContext: Context, userId: String, trigger: LikeSource?): Intent {
            val intent = Intent(fromContext, ReportingActivity::class.java)
            intent.putExtra(EXTRA_TRIGGER, trigger)
            intent.putExtra(EXTRA_USER_ID, userId)
            return intent
        }
    }
}
