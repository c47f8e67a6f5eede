/*
 * Shows one welcome screen of the user setup slider: a background image, an HTML-formatted title
 * and an action button, all taken from an ICWelcomeScreen stored in the fragment arguments.
 * instance() puts the screen into a Bundle, onViewCreated reads it back and fills the inflated
 * binding, and a button tap hands control to the hosting UserSetupActivity. The fragment must be
 * created through instance(), because a missing argument makes onViewCreated throw.
 */
package com.zalrito.components.usersetup.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zalrito.components.usersetup.UserSetupActivity
import com.zalrito.databinding.FrWelcomeIntroItemBinding
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.pojo.ICWelcomeScreen
import com.zalrito.utils.UiUtils

class WelcomeIntroItemFragment : Fragment(), SetupSliderFragment {

    private lateinit var binding: FrWelcomeIntroItemBinding

    private lateinit var screen: ICWelcomeScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrWelcomeIntroItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The screen is read here, after onCreateView, so the binding already exists when
        // populateScreen runs.
        screen = arguments?.getParcelable(ARG_SCREEN)
                ?: throw RuntimeException("${TAG} should have ICWelcomeScreen object in arguments")
        populateScreen()
    }


    /**
     * If the host is any other activity, the safe cast yields null and the tap does nothing.
     */
    private fun primaryAction() {
        (activity as? UserSetupActivity)?.continueSetup()
    }

    private fun populateScreen() = binding.run {

        ivBackground.loadImage(screen.backgroundImage)
        tvTitle.text = UiUtils.fromHtml(screen.title)
        btAction.text = UiUtils.fromHtml(screen.button)
        btAction.setOnClickListener { primaryAction() }
    }


    /**
     * This screen shows no progress, so any value passed in is ignored.
     */
    override fun setProgressPerScreen(value: Int) {
        // empty, not interested
    }


    override fun hasToolbar() = false


    companion object {

        const val TAG = "WelcomeIntroItemFragment"

        private const val ARG_SCREEN = "arg-screen"


        fun instance(screen: ICWelcomeScreen): WelcomeIntroItemFragment {
            val fragment = WelcomeIntroItemFragment()
            val bundle = Bundle().apply {
                putParcelable(ARG_SCREEN, screen)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

}
