/*
 * Shows the lifestyles intro texts taken from LifestylesIntroViewModel and, on the button tap,
 * hands control back to LifestyleActivity. The view model is scoped to the hosting activity, so
 * the fragment and the activity read one instance.
 */
package com.zalrito.components.lifestyle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zalrito.databinding.FragmentIntroLifestylesBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The lifestyles intro: the translated title, text and button; the button moves the activity on to
 * its content screen.
 */
class LifestylesIntroFragment : Fragment() {

    companion object {
        private const val ARG_SOURCE = "arg-source"

        @JvmStatic
        fun newInstance(source: String?): LifestylesIntroFragment = LifestylesIntroFragment().apply {
            arguments = Bundle().apply { putString(ARG_SOURCE, source) }
        }
    }

    private lateinit var binding: FragmentIntroLifestylesBinding
    /**
     * Koin's activityViewModel returns the instance owned by the hosting activity, not one per
     * fragment.
     */
    private val viewModel: LifestylesIntroViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIntroLifestylesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // screen is fetched from the translations repository on every access, so it is read once
        // here and used for all three texts.
        val screen = viewModel.screen
        binding.tvTitle.text = screen.introAlertTitle
        binding.tvText.text = screen.introAlertText
        binding.btPrimaryAction.text = screen.introAlertButton
        // The safe cast makes the tap do nothing when the host is any other activity or the
        // fragment is detached.
        binding.btPrimaryAction.setOnClickListener {
            (activity as? LifestyleActivity)?.closeIntro()
        }
    }
}
