/*
 * Shows the details of the network banner held in the repository's networkBanner value and handles
 * its action button. The banner is read once when the view is created and put on the button's tag,
 * so the click handler gets the same object that filled the views. A public banner logs an
 * analytics event and asks the ViewModel to mark it pending; any other visibility opens the
 * invite-code dialog. The ViewModel's data status switches a loading overlay and a reconnect
 * panel.
 */
package com.zalrito.components.lsnetwork.description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.lsnetwork.invite.NetworksInviteFragment
import com.zalrito.databinding.FragmentNetworkDescriptionBinding
import com.zalrito.shared.Status
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.NetworkBanner
import com.zalrito.utils.UiUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NetworkDescriptionFragment : Fragment() {

    /**
     * Assigned in onCreateView, which runs before onViewCreated, so every use below sees an
     * inflated binding.
     */
    private lateinit var binding: FragmentNetworkDescriptionBinding
    private val viewModel by viewModel<NetworkDescriptionViewModel>()
    private val analytics: AnalyzerTool by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Pushes the title below the status bar and the toolbar, e.g. a 24px status bar plus a
            // 56px toolbar gives an 80px top margin.
            topMargin = UiUtils.getStatusBarHeight(requireContext()) + view.context.resources.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean)
            // Setting the params again makes the view lay itself out with the new margin.
            binding.tvTitle.layoutParams = this
        }

        binding.btAction.setOnClickListener {
            // The tag is set only if the repository held a NetworkBanner when the view was
            // created; otherwise the click does nothing.
            val banner = it.tag as? NetworkBanner ?: return@setOnClickListener
            when (banner.visibility()) {
                NetworkBanner.Visibility.Public -> {
                    // The name is read again from the repository rather than from the tagged
                    // banner, and falls back to "unknown" when the current value is not a
                    // NetworkBanner.
                    val name = (viewModel.lifestylesNetworksRepository.networkBanner.value as? NetworkBanner)?.name ?: "unknown"
                    analytics.logEvent(AnalyzerEventNames.Approved.NetworkJoinClicked, mapOf("value" to name))
                    next()
                }
                NetworkBanner.Visibility.Private -> showInviteCode()
            }
        }

        (viewModel.lifestylesNetworksRepository.networkBanner.value as? NetworkBanner)?.run {
            binding.ivPhoto.loadImage(background)
            binding.tvTitle.text = name
            binding.tvDescription.text = description
            // Every visibility other than Public gets the private join label.
            binding.btAction.text = when(visibility()) {
                NetworkBanner.Visibility.Public -> viewModel.translationsRepository.networksTranslation().networkJoinDescriptionScreen.joinPublicButton
                else -> viewModel.translationsRepository.networksTranslation().networkJoinDescriptionScreen.joinPrivateButton
            }
            // The ring fades in to full opacity after a 300 ms delay, over 700 ms.
            binding.vRing.animate().alpha(1f).setStartDelay(300).setDuration(700).start()
            binding.btAction.tag = this
        }

        // viewLifecycleOwner stops updates after onDestroyView, so no update reaches a binding
        // whose view is gone.
        viewModel.data.observe(viewLifecycleOwner) {
            when(it.status) {
                Status.LOADING -> {
                    showLoading()
                    hideReconnect()
                }
                Status.ERROR -> {
                    hideLoading()
                    showReconnect()
                }
                Status.SUCCESS -> {
                    hideLoading()
                    hideReconnect()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Runs on view destruction: by onDestroy a removed fragment's ViewModel is already
        // cleared and its scope cancelled.
        viewModel.process()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNetworkDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun showInviteCode() {
        NetworksInviteFragment.instance().show(parentFragmentManager, "NetworksInviteFragment")
    }

    private fun next() {
        viewModel.next()
    }

    private fun showLoading() {
        // Alpha is reset to 0 first so the fade-in always starts from transparent.
        binding.loadingAnimation.apply {
            alpha = 0f
            makeVisible()
            animate().alpha(1f).setDuration(300).start()
        }
    }

    private fun hideLoading() {
        // The view becomes gone only after the 150 ms fade has finished.
        binding.loadingAnimation.animate().alpha(0f).setDuration(150).withEndAction {
            binding.loadingAnimation.makeGone()
        }.start()
    }

    private fun hideReconnect() {
        binding.vgReconnect.root.makeGone()
    }

    private fun showReconnect() {
        binding.vgReconnect.root.makeVisible()
    }

    companion object {

        /**
         * Fresh instance with no arguments; all of its data comes from the repository.
         */
        fun instance() = NetworkDescriptionFragment()
    }
}
