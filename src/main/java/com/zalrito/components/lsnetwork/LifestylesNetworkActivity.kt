/*
 * Shows one of four network screens in a single container, chosen from the banner currently picked
 * in the shared repository. onCreate inflates the layout, pushes the toolbar below the status bar,
 * turns bottom window insets into keyboard shown or hidden calls on the current fragment, and
 * observes the repository's networkBanner. Each non-null emission replaces the fragment tagged
 * "LIFESTYLES", and null finishes the activity. The insets listener finds the fragment by that
 * same tag, so the tag must match in both places.
 */
package com.zalrito.components.lsnetwork

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.zalrito.R
import com.zalrito.activity.BaseConfigurationActivity
import com.zalrito.components.lsnetwork.description.NetworkDescriptionFragment
import com.zalrito.components.lsnetwork.questions.NetworkQuestionsFragment
import com.zalrito.components.lsnetwork.waitinglist.NetworkWaitingListFragment
import com.zalrito.components.lsnetwork.welcome.NetworkWelcomeFragment
import com.zalrito.components.reporting.KeyboardAvoidingFragment
import com.zalrito.databinding.ActivityLifestylesNetworkBinding
import com.zalrito.shared.pojo.NetworkBanner
import com.zalrito.utils.UiUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class LifestylesNetworkActivity : BaseConfigurationActivity() {
    private lateinit var binding: ActivityLifestylesNetworkBinding

    /**
     * Resolved through Koin and kept across configuration changes; the activity reaches the banner
     * state only through its repository.
     */
    private val viewModel by viewModel<LifestylesNetworkViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLifestylesNetworkBinding.inflate(layoutInflater)
        setContentView(binding.root)

        (binding.vgToolbar.layoutParams as ViewGroup.MarginLayoutParams).run {
            // Needed because the layout is drawn fullscreen under the status bar by the flags set
            // below.
            topMargin = UiUtils.getStatusBarHeight(this@LifestylesNetworkActivity)
            binding.vgToolbar.layoutParams = this
        }

        binding.ibBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Runs on every inset dispatch, so keyboardShown or keyboardHidden can be called again for
        // the same state; a fragment that is not a KeyboardAvoidingFragment is skipped by the safe
        // cast.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, insets: WindowInsetsCompat ->
            // A large bottom inset means the keyboard is shown; tell the current fragment about it.
            if (insets.systemWindowInsetBottom > 200) {
                (supportFragmentManager.findFragmentByTag("LIFESTYLES") as? KeyboardAvoidingFragment)?.keyboardShown()
            } else {
                (supportFragmentManager.findFragmentByTag("LIFESTYLES") as? KeyboardAvoidingFragment)?.keyboardHidden()

            }

            // The bottom padding exposes the root's own background, so the strip under the content
            // shows black.
            v.setBackgroundColor(ContextCompat.getColor(v.context, R.color.black))
            v.setPadding(0, 0, 0, insets.systemWindowInsetBottom) // Add padding based on bottom inset

            // Consume insets
            insets.consumeSystemWindowInsets()
        }

        // LAYOUT_FULLSCREEN lets content extend under the status bar, which is why the toolbar
        // margin above is required.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        UiUtils.makeStatusBarTextDark(this)
        UiUtils.makeStatusBarTransparent(this)


        // Starts as null in the repository, so the caller must pick a banner before launching, or
        // the first delivery finishes the activity at once.
        val networkBanner = viewModel.lifestylesNetworksRepository.networkBanner

        // Every repost reruns setupNetwork. For example, a banner with status None shows the
        // description screen; after makePickedBannerPending posts a Pending copy, the questions
        // screen replaces it.
        networkBanner.observe(this) { networkBanner ->
            if (networkBanner == null) {
                finish()
            } else {
                setupNetwork(networkBanner)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears the picked banner unless the activity is only being recreated. The
        // lifecycle-bound observer is already removed by then, so this null does not reach the
        // finish() branch above.
        if (!isChangingConfigurations) {
            viewModel.lifestylesNetworksRepository.networkBanner.postValue(null)
        }
    }

    private fun setupNetwork(networkBanner: NetworkBanner) {
        // Mapping: None goes to description, Pending to questions, Waiting to waiting list, and
        // Approved is split by network status below.
        when (networkBanner.userStatus()) {
            NetworkBanner.UserStatus.None -> {
                val descriptionFragment = NetworkDescriptionFragment.instance()

                val fragmentTransaction = supportFragmentManager.beginTransaction()
                // The "LIFESTYLES" tag is what the insets listener looks up. commit() is applied
                // asynchronously.
                fragmentTransaction.replace(R.id.fragment_container, descriptionFragment, "LIFESTYLES")
                fragmentTransaction.commit()
            }
            NetworkBanner.UserStatus.Pending -> {
                val questionsFragment = NetworkQuestionsFragment.instance()

                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.fragment_container, questionsFragment, "LIFESTYLES")
                fragmentTransaction.commit()
            }
            NetworkBanner.UserStatus.Waiting -> {
                val waitingListFragment = NetworkWaitingListFragment.instance()

                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.fragment_container, waitingListFragment, "LIFESTYLES")
                fragmentTransaction.commit()
            }
            NetworkBanner.UserStatus.Approved -> {
                // An approved user still sees the waiting list while the network itself is on a
                // waiting list; any other network status shows the welcome screen.
                when (networkBanner.networkStatus()) {
                    NetworkBanner.NetworkStatus.WaitingList -> {
                        val waitingListFragment = NetworkWaitingListFragment.instance()

                        val fragmentTransaction = supportFragmentManager.beginTransaction()
                        fragmentTransaction.replace(R.id.fragment_container, waitingListFragment, "LIFESTYLES")
                        fragmentTransaction.commit()
                    }
                    else -> {
                        val welcomeFragment = NetworkWelcomeFragment.instance()

                        val fragmentTransaction = supportFragmentManager.beginTransaction()
                        fragmentTransaction.replace(R.id.fragment_container, welcomeFragment, "LIFESTYLES")
                        fragmentTransaction.commit()
                    }
                }

            }
        }
    }

    companion object {
        const val EXTRA_NETWORK_ID = "networkId"

        /**
         * Attaches no extras; the screen to show comes from the repository's picked banner.
         */
        fun instance(context: Context): Intent {
            return Intent(context, LifestylesNetworkActivity::class.java)
        }
    }
}
