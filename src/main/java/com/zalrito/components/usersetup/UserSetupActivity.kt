/*
 * Runs a one-pass onboarding flow. It builds a queue of slide fragments from the stored session's
 * welcome screens and setup filters, then shows them one at a time. When the queue is empty,
 * whether at the start or after the last slide, it launches the main screen. Slides call
 * continueSetup to advance and increaseProgress to move the shared progress bar. The progress math
 * relies on progressSteps keeping the original slide count while slides shrinks as each slide is
 * shown.
 */
package com.zalrito.components.usersetup

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.zalrito.R
import com.zalrito.activity.BaseConfigurationActivity
import com.zalrito.activity.MainActivity
import com.zalrito.components.splash.SplashPresenter
import com.zalrito.components.usersetup.items.FilterItemFragment
import com.zalrito.components.usersetup.items.SetupSliderFragment
import com.zalrito.components.usersetup.items.WelcomeInfoItemFragment
import com.zalrito.controller.SplashAnimationController
import com.zalrito.databinding.ActivityUserSetupBinding
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils

class UserSetupActivity : BaseConfigurationActivity() {

    private lateinit var binding: ActivityUserSetupBinding

    private var progressSteps = 0
    private val slides = ArrayList<Fragment>()

    companion object {
        fun instance(context: Context): Intent {
            val intent = Intent(context, UserSetupActivity::class.java)

            return intent
        }

        const val TAG = "setup-slide"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        SplashPresenter().process { SplashAnimationController(this) }

        prepareToolbar()

        validateItems()

        applyStatusBarStyle()
    }

    private fun validateItems() {
        ICSessionStorage.getInstance().session?.welcomeScreens?.let {
            // All welcome screens go into a single fragment, so together they count as one step.
            slides += WelcomeInfoItemFragment.instance(ArrayList(it))
        }

        ICSessionStorage.getInstance().session?.setupFilters?.forEach {
            // Each setup filter becomes its own slide; a null entry in the list makes this throw.
            slides += FilterItemFragment.instance(it!!)
        }

        // Integer division: three slides give 33 each, so three full slides sum to 99.
        slides.forEach {
            (it as? SetupSliderFragment)?.setProgressPerScreen(100 / slides.size)
        }

        // Captured before openNextSlide starts removing entries, because increaseProgress needs
        // the original count.
        progressSteps = slides.size

        if (progressSteps == 0) {
            openMain()
            return
        }

        openNextSlide()
    }

    private fun openNextSlide() {
        // Taking the head shrinks slides, which increaseProgress uses to count the slides already
        // shown.
        val slide = slides.removeFirstOrNull()

        if (slide == null) {
            openMain()
            return
        }

        // A slide that is not a SetupSliderFragment is treated as having no toolbar.
        if ((slide as? SetupSliderFragment)?.hasToolbar() == true) {
            UiUtils.makeStatusBarTextDark(this)
            binding.vgToolbar.makeVisible()
        } else {
            UiUtils.makeStatusBarTextLight(this)
            binding.vgToolbar.makeGone()
        }

        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent, R.anim.slide_in_left_parent, R.anim.slide_out_right_child)
            .replace(R.id.fragment_container, slide, TAG).commit()
    }

    private fun prepareToolbar() {
        (binding.vgToolbar.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = UiUtils.getStatusBarHeight(this)

        binding.pbSetup.setProgress(0)
    }

    private fun openMain() {
        val intent = Intent(this, MainActivity::class.java)

        // A push payload takes priority over URI data, and only one of the two is forwarded.
        if (this.intent.hasExtra("push-data")) {
            intent.putExtra("push-data", this.intent.getStringExtra("push-data"))
        } else if (getIntent().data != null) {
            intent.putExtra("data-string", this.intent.dataString)
        }

        // Clearing the task means going back from the main screen does not return to setup.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        startActivity(intent)
    }

    private fun applyStatusBarStyle() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            UiUtils.makeStatusBarTransparent(this)
        }

        UiUtils.makeStatusBarTextLight(this)
    }

    // Fragments integration

    fun continueSetup() {
        openNextSlide()
    }

    fun increaseProgress(byValue: Int) {
        // With 4 steps, while the second slide is showing slides.size is 2, so the base is 100 -
        // 25*3 = 25. A byValue of 25 then sets the bar to 50.
        val baseProgress = if (progressSteps > 0) 100 - 100 / progressSteps * (slides.size + 1) else 0
        binding.pbSetup.setProgress(baseProgress + byValue, true)
    }

    fun splashAnimationCompleted() {
        // This restores light status bar text even if the current slide had switched it to dark in
        // openNextSlide.
        applyStatusBarStyle()
    }
}
